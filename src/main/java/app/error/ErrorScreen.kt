/*
 * Renders a full-screen error state for an LO1003Error in Compose: an illustration, the error's
 * title and message, and a full-width button whose click runs the caller's errorAction. The title
 * and message are resolved against the current Context during composition. Content is stacked from
 * the top and centered horizontally on the light surface color.
 */
package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.design.surfaceLight
import app.graphql.R
import app.ui3.drawTextButton
import app.util.StringHelpers.resolveResourceString
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel

@Composable
internal fun ErrorContent(
    error: LO1003ViewModel.LO1003Error,
    errorAction: () -> Unit
) {
    // background comes before padding, so the surface color fills the whole screen including the
    // 16dp inset, and the children are laid out inside that inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(surfaceLight)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable id comes from the theme's local layout, and the button title string doubles
        // as the image's content description. size comes before padding, so the 32dp bottom gap is
        // taken out of the 160x120 box, which leaves 160x88 for the image itself.
        Image(
            imageVector = ImageVector.vectorResource(
                id = ThemeAccessors.localLayout.networkError.id
            ),
            contentDescription = stringResource(R.string.error_button_title),
            modifier = Modifier
                .size(160.dp, 120.dp)
                .padding(bottom = 32.dp)
        )
        // Title (h5) and message (body2) are both centered, with 16dp and 32dp gaps below them.
        Text(
            modifier = Modifier
                .padding(bottom= 16.dp),
            text = error.title.resolveResourceString(LocalContext.current),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.h5
        )
        Text(
            modifier = Modifier
                .padding(bottom=32.dp),
            text = error.message.resolveResourceString(LocalContext.current),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.body2
        )
        drawTextButton(
            { Text(text = stringResource(R.string.error_button_title)) },
            modifier = Modifier
                .fillMaxWidth(),
            onClick = errorAction
        )
    }
}
