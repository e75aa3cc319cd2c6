/*
 * Error sheet that shows a message, then a divider, then a tappable retry label. The label's click
 * goes through debouncedClickable and then calls onTryAgainClicked, so the caller decides how to
 * retry.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.SheetSurface
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.resources.Strings
import app.forms3.debouncedClickable

@Composable
fun TryAgainScreen(
    modifier: Modifier = Modifier,
    onTryAgainClicked: () -> Unit,
) {
    SheetSurface(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The secondary tint and bottom padding set the message apart from the action below
            // the divider.
            Text(
                text = stringResource(Strings.errorMessage),
                modifier = Modifier.padding(bottom = 12.dp),
                color = ColorTokens.secondaryTint
            )
            Divider()
            // The label text itself is the click target, and its vertical padding enlarges the
            // tappable area.
            Text(
                text = stringResource(Strings.tryAgain),
                color = ColorTokens.primaryTint,
                style = ThemeAccessors.typography.button,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .debouncedClickable(true) { onTryAgainClicked() },
            )
        }
    }
}
