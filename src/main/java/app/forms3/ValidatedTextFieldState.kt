package app.forms3

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState

/**
 * A state holder for text fields that require validation.
 *
 * This state tracks:
 * - The input value
 * - Focus state
 * - Whether the field has been focused
 * - Whether error messages should be shown
 *
 * Validation rules are provided via lambdas.
 *
 * @param validate Lambda that validates the input value
 * @param getErrorMessage Lambda that provides the error message for invalid input
 */
abstract class ValidatedTextFieldState(
    private val validate: (String) -> Boolean = { true },
    private val getErrorMessage: (String, Context) -> String = { _, _ -> "" },
) {
    // These are backed by Compose state, so reading them in composition recomposes when they
    // change.
    var value: String by mutableStateOf("")
    var focused: Boolean by mutableStateOf(false)
    var hasBeenFocused: Boolean by mutableStateOf(false)
    private val pendingValidation = mutableStateOf(true)
    // Starts false, so a new field shows no error until it loses focus after being focused, or
    // until a submit.
    private var errorsEnabled: Boolean by mutableStateOf(false)

    /** Whether the current value is valid according to the provided validation rules. */
    open val isValid: Boolean
        get() = validate(value)

    open fun onFocusChanged(focusState: FocusState) {
        updateFocus(focusState.isFocused)
        // An unfocused event that arrives before any focus leaves errors as they are, because
        // hasBeenFocused is still false.
        if (!focusState.isFocused) {
            enableShowErrors()
        }
    }

    fun updateFocus(isFocused: Boolean) {
        focused = isFocused
        // Never reset, so once a field has been focused, every later blur enables errors.
        if (isFocused) {
            hasBeenFocused = true
        }
    }

    fun enableShowErrors(submit: Boolean = false) {
        // Before any focus only a submit turns the flag on. A later call with submit = false
        // keeps errors that a submit call turned on.
        if (hasBeenFocused) {
            errorsEnabled = true
        } else {
            errorsEnabled = errorsEnabled || submit
        }
    }

    /**
     * Returns the appropriate error message based on the current state and validation result.
     *
     * @param context Android context for resolving string resources
     * @return The error message if errors should be shown, null otherwise
     */
    open fun getDisplayErrorMessage(context: Context): String? =
        if (shouldShowErrors) {
            // The message is built only while errors are shown and the value is invalid.
            getErrorMessage(value, context)
        } else {
            null
        }

    /**
     * Whether errors should be displayed to the user. Errors are shown only for invalid values,
     * once focus was lost after the field had been focused or when errors were requested on submit.
     */
    val shouldShowErrors: Boolean
        get() = !isValid && errorsEnabled
}
