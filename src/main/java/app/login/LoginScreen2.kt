/*
 * Renders a sign-in form from the caller's OnboardScreenState. The email and password fields
 * appear only when the sign-in screen state carries an email label, and their edits go back out
 * through the two value-change callbacks instead of being stored here. Button presses copy trimmed
 * field text into the attempt's values map where needed, then pass the attempt and the chosen
 * action to actOn. The only state held locally is whether the password is masked.
 */
package app.login

import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.OnboardScreenState
import app.design.IconType
import app.animation.EnumIconWithLabel as AppIcon
import app.ui2.TextField
import app.ui3.outlinedTextButton
import app.ui3.textButton

/**
 * The fields display state.email and state.password, so what they show changes only when the
 * caller applies the values passed to onEmailValueChange and onPasswordValueChange.
 */
@Composable
fun LoginForm(
    state: OnboardScreenState, focusManager: FocusManager,
    onEmailValueChange: (TextFieldValue) -> Unit, onPasswordValueChange: (TextFieldValue) -> Unit, actOn: (AuthenticationAttempt?, AuthenticationAction) -> Unit,
) {

    Column(
        modifier = Modifier
            .padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Labels, placeholders and error flags are read from signInScreenState again inside the
        // lambdas, and a null screen state or email label hides both fields together.
        state.signInScreenState?.signInEmailLabel?.let {
            TextField(
                textFieldValue = state.email,
                onValueChange = { onEmailValueChange(it) },
                // Tab moves focus to the next field
                modifier = Modifier.onKeyEvent {
                    // Only the key-down of Tab moves focus and returns true to consume the event;
                    // the key-up and every other key return false and pass through.
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        focusManager.moveFocus(FocusDirection.Next)
                        true
                    } else false
                },
                label = { Text(text = state.signInScreenState?.signInEmailLabel ?: "") },
                leadingIcon = { Icon(Icons.Filled.Email, contentDescription = null) },
                placeholder = { Text(text = state.signInScreenState?.signInEmailError ?: "") },
                isError = !state.signInScreenState?.signInEmailError.isNullOrBlank(),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email)
            )

            // Remembered inside the let block, so the password starts masked again whenever the
            // fields leave and re-enter composition.
            var passwordHidden by remember { mutableStateOf(true) }
            TextField(
                textFieldValue = state.password,
                onValueChange = { onPasswordValueChange(it) },
                modifier = Modifier
                    .onKeyEvent {
                        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            focusManager.moveFocus(FocusDirection.Next)
                            true
                        } else false
                    }
                    .padding(bottom = 16.dp),
                label = { Text(text = state.signInScreenState?.signInPasswordLabel ?: "") },
                leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                placeholder = { Text(text = state.signInScreenState?.signInPasswordError ?: "") },
                trailingIcon = { AppIcon(visibilityIconOf(passwordHidden), Modifier.clickable { passwordHidden = !passwordHidden }) },
                isError = !state.signInScreenState?.signInPasswordError.isNullOrBlank(),
                visualTransformation = if (passwordHidden) {
                    // Masking follows passwordHidden. When it is true,
                    // PasswordVisualTransformation is applied and the EyeCrossed icon shows; a
                    // click flips it to false, which shows plain text and the Eye icon.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password)
            )
        }

        textButton({ Text(state.authAttempt?.currentStateDefinition?.primaryAction?.label.orEmpty()) }, modifier = Modifier.fillMaxWidth(), onClick = {
            state.authAttempt?.currentStateDefinition?.primaryAction?.let { action ->
                state.authAttempt.values["email"] = state.email.text.trim()
                state.authAttempt.values["password"] = state.password.text.trim()
                actOn(state.authAttempt, action)
            }
        })

        // Each additional action gets its own button and is passed to actOn. The attempt values
        // are not refreshed from the fields first.
        state.authAttempt?.currentStateDefinition?.additionalActions?.let { fields ->
            fields.forEach { field ->
                outlinedTextButton({ Text(field.key) }, fullWidth = true, onClick = {
                    actOn(state.authAttempt, field)
                })
            }
        }

        // The secondary action refreshes only the "email" entry, so the "password" entry keeps
        // whatever value the attempt already held.
        state.authAttempt?.currentStateDefinition?.secondaryAction?.let { action ->
            outlinedTextButton({ Text(action.label) }, fullWidth = true, onClick = {
                state.authAttempt.values["email"] = state.email.text.trim()
                actOn(state.authAttempt, action)
            })
        }

    }
}

/**
 * Maps the mask flag to the trailing icon: true gives EyeCrossed and false gives Eye.
 */
@Composable
private fun visibilityIconOf(hidden: Boolean): IconType =
    if (hidden) IconType.EyeCrossed else IconType.Eye
