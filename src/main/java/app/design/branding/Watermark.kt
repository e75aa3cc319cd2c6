package app.design.branding

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R

/** The watermark that screens show when "sn_watermark_enabled" is on: the compliance footer's watermark image. */
@Composable
fun Watermark(modifier: Modifier = Modifier) {
    Image(painter = painterResource(R.drawable.start_watermark), contentDescription = null, modifier = modifier)
}
