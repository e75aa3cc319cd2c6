/*
 * Centers caller content in a Box made clickable through debouncedClickable. The caller's modifier
 * is chained after it, and each accepted tap is passed on to onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.forms3.debouncedClickable

class ModifiedClickableContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun composeContent() {
        // debouncedClickable comes first and the caller's modifier follows through then. Any
        // padding the caller adds therefore lies inside the tap target, not around it.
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
