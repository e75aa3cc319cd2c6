/*
 * Builds a permission screen whose title, body and button label depend on two flags, granted and
 * denied. An if chain picks one of three string groups. A Column then places the illustration, the
 * two texts and the provider headers for each flag in a centred upper area, with the button below.
 * The strings are resolved during composition, so new flags take effect on recomposition.
 */
package app.benchmark

import androidx.compose.foundation.layout.Arrangement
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
import app.animation.IllustrationImage
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui.card.showProviderHeader
import app.ui3.SnuiButtons

@Composable
fun showPermissionStatus(
    modifier: Modifier = Modifier,
    granted: Boolean, denied: Boolean, runButtonClicked: () -> Unit
) {
    // Every branch of the if chain below assigns all three, so the later reads never touch an
    // uninitialized lateinit.
    lateinit var title: String
    lateinit var body: String
    lateinit var button: String
    // Both flags equal: texts refer to both; otherwise to the one that is set
    if (granted && denied || !granted && !denied) {
        // Title and body insert the same permission name but use different format resources.
        title = stringResource(
            ResourceIds2.permission_title_format,
            stringResource(ResourceIds2.permission_both)
        )
        body = stringResource(
            ResourceIds2.permission_body_format,
            stringResource(ResourceIds2.permission_both)
        )
        button = stringResource(
            ResourceIds2.permission_button_both
        )
    } else if (granted) {
        title = stringResource(
            ResourceIds2.permission_title_format,
            stringResource(ResourceIds2.permission_first)
        )
        body = stringResource(
            ResourceIds2.permission_body_format,
            stringResource(ResourceIds2.permission_first)
        )
        button = stringResource(
            ResourceIds2.permission_button_first
        )
    } else {
        title = stringResource(
            ResourceIds2.permission_title_format,
            stringResource(ResourceIds2.permission_second)
        )
        body = stringResource(
            ResourceIds2.permission_body_format,
            stringResource(ResourceIds2.permission_second)
        )
        button = stringResource(
            ResourceIds2.permission_button_second
        )
    }
    Column(
        modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth(0.75f) keeps the texts narrower than the screen, and weight(1f) gives this
        // block the height left over after the button, which pushes the button to the bottom.
        Column(
            modifier = Modifier.fillMaxWidth(0.75f).weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IllustrationImage(ThemeAccessors.localIllustrations.permission())
            Text(
                title, modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.localTypography.title()
            )
            Text(
                body, modifier = Modifier.padding(top = 8.dp),
                color = ThemeAccessors.localColorScheme.subText,
                textAlign = TextAlign.Center,
                style = ThemeAccessors.localTypography.body()
            )
            // The headers follow each flag on its own rather than the text choice: with both flags
            // false both headers appear, and with both true neither does.
            if (!granted) showProviderHeader(
                Modifier.padding(top = 24.dp),
                stringResource(ResourceIds2.permission_first)
            )
            if (!denied) showProviderHeader(
                Modifier.padding(top = 24.dp),
                stringResource(ResourceIds2.permission_second)
            )
        }
        // False only when both flags are false, and passed to the button as its third positional
        // argument.
        val showButton = granted || denied
        SnuiButtons.drawIconButton(
            { Text(button) },
            Modifier.fillMaxWidth(),
            showButton,
            callback = runButtonClicked
        )
    }
}
