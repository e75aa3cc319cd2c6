/*
 * Wraps the shared back button so the top bar can draw it in its own color and route presses to
 * onBackPress.
 */
package app.borrower.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.BackButton as backButton

class ShareButtonContent(
    private val onBackPress: () -> Unit
) {
    @Composable
    fun drawButton(color: Color) {
        backButton(color, { invokeCallback(onBackPress) })
    }

    private fun invokeCallback(function: () -> Unit) {
        function()
    }
}
