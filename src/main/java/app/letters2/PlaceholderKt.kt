/*
 * Draws empty cards with no content and a click that does nothing. PlaceholderList stacks four of
 * them in a column.
 */
package app.letters2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.SlotCardContent

@Composable
fun Placeholder(
    modifier: Modifier = Modifier
) {
    // The third flag is false here, whereas LetterButton passes true for all three.
    SlotCardContent(
        true,
        true,
        false,
        onClick = { },
        modifier = modifier,
        slot = { },
    )
}

@Composable
fun PlaceholderList(
) {
    Column {
        (1..4).forEach {
            Placeholder()
        }
    }
}
