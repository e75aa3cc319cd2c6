/*
 * Draws an email field above a full-width primary button. The field's label and error text come
 * from the optional register screen state, and each edit goes back through onEmailValueChange.
 * Pressing the button stores the trimmed email in the current attempt's values, then hands the
 * attempt and its state's primary action to actOn. If there is no attempt or no primary action,
 * the press does nothing.
 */
package app.login

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.OnboardScreenState
import app.ui3.SnuiButtons
import androidx.compose.material3.OutlinedTextField

@Composable
fun LoginForm(
    state: OnboardScreenState,
    focusManager: FocusManager,
    onEmailValueChange: (TextFieldValue) -> Unit,
    actOn: (AuthenticationAttempt, AuthenticationAction) -> Unit
) {
    Column(
        Modifier.padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val email = state.email
        // Without a register screen state the label is an empty string.
        val emailLabel =
            state.registerScreenState?.getRegisterEmailLabel() ?: ""
        val emailError = state.registerScreenState?.getRegisterEmailError()
        // The field is marked as an error only for non-null text with a non-whitespace character,
        // so an empty or blank error leaves it unmarked.
        val isError = emailError?.isNotBlank() ?: false

        // Tab moves focus to the next field instead of being typed into the text field
        val modifier = Modifier
            .onPreviewKeyEvent {
                // Only key-down is matched, so one Tab press moves focus once. Returning true
                // consumes the event.
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB &&
                    it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    focusManager.moveFocus(FocusDirection.Next)
                    true
                } else false
            }
            .padding(bottom = 16.dp)

        OutlinedTextField(

            email,
            { onEmailValueChange(it) },
            modifier,
            label = {
                Text(emailLabel)
            },
            leadingIcon = LoginFieldIcons.emailFieldIcon(),
            isError = isError,
            supportingText = {
                Text(emailError ?: "")
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done)
        )

        SnuiButtons.drawIconButton(
            LoginFieldIcons.primaryButtonContent(),
            modifier = Modifier
                .fillMaxWidth()
        ) {
            val attempt = state.authAttempt
            if (attempt != null) {
                attempt.apply {
                    currentStateDefinition?.primaryAction?.let {
                        values["email"] = state.email.text.trim()
                        actOn(attempt, it)
                    }
                }
            }
        }
    }
}
