/*
 * Wraps caller-supplied composable content in a Box aligned to the top start, whose whole area
 * takes taps through debouncedClickable and passes each accepted tap to the onClick given at
 * construction.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.forms3.debouncedClickable

class ClickableContent(
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun composeContent() {
        Box(
            modifier = Modifier.debouncedClickable(
                onClick = {
                    invokeOnClick(onClick)
                }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn inside the Box, so the content shares the Box's clickable area.
            content.invoke()
        }
    }

    private fun invokeOnClick(onClick: () -> Unit) {
        onClick.invoke()
    }
}
