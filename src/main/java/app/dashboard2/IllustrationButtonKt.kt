/*
 * Stacks an illustration above a full-width button, both centred horizontally, as a call-to-action
 * block with no state of its own.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.illustrationPair
import app.design.Illustration
import app.forms3.testTagged
import app.ui3.SnuiButtons
import app.util.normalizeKey

@Composable
fun IllustrationButton(
    illustration: Illustration,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        illustrationPair(
            illustration = illustration
        )

        // This is the same fixed 32 dp gap used in the error card's retry block.
        Spacer(modifier = Modifier.height(32.dp))

        // The test tag is built from buttonText through normalizeKey, so changing the visible text
        // changes the tag.
        SnuiButtons.Button(
            modifier = Modifier
                .fillMaxWidth()
                .testTagged("${buttonText.normalizeKey()}_btn_id"),
            buttonText = { Text(text = buttonText) },
            onClick = onClick
        )
    }
}
