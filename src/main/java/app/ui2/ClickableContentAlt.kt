/*
 * Draws the given content inside a Box aligned to the top start. The Box is made clickable through
 * debouncedClickable, and each accepted tap calls the stored onClick lambda.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.forms3.debouncedClickable

class ClickableContentAlt(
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
            content.invoke()
        }
    }

    /**
     * The parameter shadows the onClick property. The only caller passes that property, so both
     * name the same lambda.
     */
    private fun invokeOnClick(onClick: () -> Unit) {
        onClick.invoke()
    }
}
