/*
 * Shows a centered, vertically scrollable prompt: a letter image, a title, a wrapped description
 * and a full-width secondary button. The composable holds no state, and its only output is the
 * click callback, so the caller decides what generating a letter does.
 */
package app.letters2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.theme.DrawableIds
import app.design.ThemeAccessors
import app.design.appearance
import app.design.themedDescription
import strings.StringIds
import app.ui3.SNUISecondaryButton

@Composable
fun GenerateLetterButton(
    modifier: Modifier = Modifier,
    generateLetterButtonClicked: () -> Unit
) {
    // The caller's modifier and fillMaxSize come before verticalScroll, so the scroll container
    // fills the parent. The content can then grow past that height and scroll, which keeps the
    // button reachable on short screens or at large font scales.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            ImageVector.vectorResource(DrawableIds.letterImage),
            contentDescription = themedDescription(ThemeAccessors.appearance.mode.name)
        )
        Text(
            stringResource(StringIds.generateLetterTitle),
            style = ThemeAccessors.typography.h6
        )
        // This text sits 8dp under the title. It is centered because it can wrap to several lines,
        // and it uses the theme's secondary text color.
        Text(
            stringResource(StringIds.generateLetterDescription),
            modifier = Modifier.padding(top = 8.dp),
            color = ThemeAccessors.localColorScheme.subText,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.body1
        )
        // A 40dp top gap separates the button from the text. It has no leading icon and an empty
        // trailing slot, and its onClick calls generateLetterButtonClicked once per tap.
        SNUISecondaryButton(
            text = { Text(stringResource(StringIds.generateLetterButton)) },
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(),
            leadingIcon = null,
            trailingIcon = { },
            onClick = { generateLetterButtonClicked() }
        )
    }
}
