package app.news.article

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.design.ThemeAccessors

/** The app's marks on the dashboard. */
object LogoUtils {
    /** The powered-by mark under the dashboard's sections, when its watermark is on. */
    @Composable
    fun showPoweredBy(modifier: Modifier = Modifier) {
        Text(
            text = stringResource(R.string.loansa_powered_by),
            modifier = modifier,
            color = ThemeAccessors.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.caption,
        )
    }
}
