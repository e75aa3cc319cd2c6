package app.letters2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.SNUISlotCardButton

@Composable
fun Placeholder(
    modifier: Modifier = Modifier
) {
    // Empty card whose click does nothing; PlaceholderList stacks four of them.
    SNUISlotCardButton(
        true,
        true,
        false,
        onClick = { },
        modifier = modifier,
        content = { },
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
