/*
 * Holds a field's text along with the focus and validation flags that decide when an error message
 * appears. Gaining focus marks the field dirty, and losing focus then turns messages on, so errors
 * show only after the user has visited the field. isValid runs validator on the current text each
 * time it is read. getErrorMessage returns text from errorFor only while the error is shown and
 * the message is not blank.
 */
package app.currency

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState as InputTextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState

open class TextFieldState(
    private val initialText: String = "",
    private val validator: (String) -> Boolean = { true },
    private val errorFor: (String, Context) -> String? = { _, _ -> "" }
) {
    var state = InputTextFieldState(initialText)

    var isFocused: Boolean by mutableStateOf(false)

    var text: String
        get() = state.text.toString()
        set(input) {
            // Replaces the whole buffer object rather than editing it, so code holding the old
            // state keeps the old text.
            state = InputTextFieldState(input)
        }

    var isDirty: Boolean by mutableStateOf(false)

    var isError: Boolean by mutableStateOf(true)
        private set

    val isErrorShown: Boolean
        get() = !isValid && shouldShowMessage

    open fun onFocusChanged(focusState: FocusState) {
        updateFocus(isFocused = focusState.isFocused)
        if (!focusState.isFocused) {
            enableShowErrors()
        }
    }

    private var shouldShowMessage: Boolean by mutableStateOf(false)


    // When the field is not dirty, value decides; the default false hides messages.
    fun enableShowErrors(value: Boolean = false) {
        if (isDirty) {
            shouldShowMessage = true
        } else {
            shouldShowMessage = value
        }
    }

    open fun getErrorMessage(context: Context): String? {
        val errorMessage = errorFor(state.text.toString(), context)
        if (!isErrorShown || errorMessage.isNullOrBlank()) { return null }

        return errorMessage
    }

    open val isValid: Boolean
        get() = validator(state.text.toString())

    fun updateFocus(isFocused: Boolean) {
        this.isFocused = isFocused
        if (isFocused) {
            isDirty = true
        }
    }

    fun reset() {
        state = InputTextFieldState(initialText)
        isFocused = false
        isDirty = false
        isError = true
        shouldShowMessage = false
    }
}
