/*
 * Lays caller content at the top start of a Box with fixed padding. Only the area inside that
 * padding is clickable through debouncedClickable, and each accepted tap calls onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms3.debouncedClickable

class PaddedClickableContent(
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun composeContent() {
        // Padding comes before debouncedClickable, so the 24dp horizontal and 16dp vertical
        // margins fall outside the tap target. Only the inner area responds to taps.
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
