/*
 * Clears focus when the state's hasFocus flag is true and otherwise asks the police requester to
 * take focus; PasscodeContent runs it again on each state change.
 */
package app.login

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.ralmetia.auth.controllers.PasscodeActivity

internal class FocusRequestEffect(private val state: PasscodeActivity.State, private val focusManager: FocusManager, private val police: FocusRequester) {
    suspend fun invokeTyped() {
        if (state.hasFocus) {
            focusManager.clearFocus()
        } else {
            police.requestFocus()
        }
    }
}
