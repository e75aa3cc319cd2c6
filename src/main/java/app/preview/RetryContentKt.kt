/*
 * Builds a centred error screen: an illustration, a title, a centred message and a full-width
 * retry button, stacked in that order. The caller's modifier goes only to the outer column. Each
 * child sets its own spacing, and the retry lambda is passed straight to the button's onClick.
 */
package app.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.illustrationPair
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui3.SNUITextButton

@Composable
fun RetryContent(modifier: Modifier = Modifier, retry: () -> Unit) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration comes from ThemeAccessors.localLayout, so the theme in scope decides
        // which image is drawn.
        val illustrationRes = ThemeAccessors.localLayout.networkError
        illustrationPair(
            illustration = illustrationRes,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        // The title sets no textAlign and relies on the column's horizontal centring. The message
        // below sets TextAlign.Center so that its wrapped lines are centred too.
        Text(
            text = stringResource(ResourceIds2.load_error_title),
            modifier = Modifier.padding(bottom = 16.dp),
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.localRipple.headlineSmall
        )
        // The 32dp bottom padding leaves a wider gap before the button than the 16dp between the
        // illustration and the title.
        Text(
            text = stringResource(ResourceIds2.load_error_message),
            modifier = Modifier.padding(bottom = 32.dp),
            color = ThemeAccessors.colors.onSurface,
            style = ThemeAccessors.localRipple.bodyMedium,
            textAlign = TextAlign.Center
        )
        val btnModifier = Modifier
            .fillMaxWidth()
        SNUITextButton(
            text = { Text(stringResource(ResourceIds2.retry)) },
            modifier = btnModifier,
            onClick = retry
        )
    }
}
