/*
 * Draws a full-height, vertically scrollable column for a network failure, holding a network-error
 * illustration, a centred title, a centred message and a full-width text button. Clicking the
 * button only calls the caller's tryAgainClicked. The composable keeps no state of its own apart
 * from the remembered scroll state.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.illustrationPair
import app.design.Illustration
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui3.SnuiButtons.drawTextButton

@Composable
fun NetworkErrorContent(
    modifier: Modifier = Modifier,
    tryAgainClicked: () -> Unit,
) {
    // verticalScroll lets the illustration, text and button still be reached when together they
    // are taller than the available height.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        illustrationPair(Illustration.NetworkError)
        Text(
            stringResource(ResourceIds2.networkErrorTitle),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.localRipple.titleLarge
        )

        // Bottom padding of 32dp, double the title's 16dp, sets the gap between the message and
        // the button.
        Text(
            stringResource(ResourceIds2.networkErrorMessage),
            modifier = Modifier.padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.localRipple.bodyLarge
        )

        // The label lambda comes first and the modifier second, both passed by position, while
        // onClick is passed by name.
        drawTextButton(
            { Text(stringResource(ResourceIds2.tryAgain)) },
            Modifier.fillMaxWidth(),

            onClick = tryAgainClicked,
        )
    }
}
