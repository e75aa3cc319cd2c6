/*
 * Wraps an exit callback so a top bar icon can render ExitButton in the given colour and call the
 * callback on press.
 */
package app.borrower.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ExitButtonContent(
    private val onExitPress: () -> Unit
) {
    
    @Composable
    
    fun renderExitButton(backgroundColor: Color) {
        ExitButton(backgroundColor) {
            onExitPress()
        }
    }
}
