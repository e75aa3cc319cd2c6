/*
 * Centers the given content in a Box that is clickable through debouncedClickable. The caller's
 * modifier is appended after that, and each accepted tap calls the stored onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.forms3.debouncedClickable

class ModifiedClickableContentAlt(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun composeContent() {
        // Order matters here. With the clickable ahead of the caller's modifier, any padding or
        // size from the caller is measured within the area that takes taps.
        Box(
            modifier = Modifier
                .debouncedClickable {
                    invokeOnClick(onClick)
                }
                .then(modifier),
            contentAlignment = Alignment.Center
        ) {
            content.invoke()
        }
    }

    private fun invokeOnClick(onClick: () -> Unit) {
        onClick.invoke()
    }
}
