/*
 * Shows a tinted close button, wired to onExit, in the toolbar's action slot only when showExit is
 * true.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.CloseButton

internal class ExitActionRenderer(private val showExit: Boolean, private val onExit: () -> Unit) {
    @Composable
    fun renderAction(tint: Color) {
        if (showExit) {
            CloseButton(tint, { onExit() })
        }
    }
}
