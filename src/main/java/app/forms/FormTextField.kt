/*
 * Draws a labelled, single-line text field that is bound to a TextFieldState, with either an error
 * line or a helper slot beneath it. Each composition asks the state for its localized error
 * message and its shown flag, and from those picks the border colour and the content under the
 * field. The text, the focus handling and the error rules all live in the state; this function
 * only reads and forwards them.
 */
package app.forms

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.currency.TextFieldState

/**
 * A form's text field on its [state]: [label] above the field, and under it the state's error
 * message while the state shows one, else [helper]. Focus changes reach the state, which shows
 * its error once the field has lost focus.
 */
@Composable
fun FormTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit = {},
    helper: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
) {
    val colors = MaterialTheme.colors
    val typography = MaterialTheme.typography
    val error = state.getErrorMessage(LocalContext.current)
    // Both conditions must hold. A state that is flagged as shown but has a null or blank message
    // still gets the neutral border and the helper.
    val showError = state.isErrorShown && !error.isNullOrBlank()
    Column(modifier) {
        ProvideTextStyle(typography.caption) { label() }
        // Modifier order sets the spacing. The 4dp vertical padding sits outside the border, and
        // the 12dp padding sits inside it, between the border and the text.
        BasicTextField(
            state = state.state,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .onFocusChanged(state::onFocusChanged)
                .border(1.dp, if (showError) colors.error else colors.onSurface.copy(alpha = 0.38f), MaterialTheme.shapes.small)
                .padding(12.dp),
            textStyle = typography.body1.copy(color = colors.onSurface),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = onKeyboardAction,
            lineLimits = TextFieldLineLimits.SingleLine,
        )
        if (showError) {
            // showError already rules out a null message, so orEmpty only satisfies the nullable
            // type.
            Text(text = error.orEmpty(), color = colors.error, style = typography.caption)
        } else {
            // The helper gets the same caption style as the label.
            ProvideTextStyle(typography.caption) { helper() }
        }
    }
}
