/*
 * Shows the given content at the top start of a Box with a fixed inset. Only the inset area takes
 * taps, through debouncedClickable, and each accepted tap goes to onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms3.debouncedClickable

class PaddedClickableContentAlt(
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun composeContent() {
        // Because the padding is applied first and the clickable second, taps on the outer 24dp
        // sides and 16dp top and bottom bands do not reach onClick.
        val padded = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        Box(
            modifier = padded.debouncedClickable {
                invokeOnClick(onClick)
            },
            contentAlignment = Alignment.TopStart
        ) {
            content.invoke()
        }
    }

    private fun invokeOnClick(onClick: () -> Unit) {
        onClick.invoke()
    }
}
