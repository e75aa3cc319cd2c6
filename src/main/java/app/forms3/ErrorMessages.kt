package app.forms3

import android.content.Context
import app.R.string as StringIds
import app.util.isValidEmail

/**
 * Returns the validation error message for a given input value.
 *
 * @param value The input value to validate
 * @param context Android context for resolving string resources
 * @return The default error message for blank input, the invalid-input message otherwise
 */
fun getValidationErrorMessage(value: String, context: Context): String = when {
    // isBlank is true for both empty and whitespace-only input, and both get the default error
    // rather than the invalid-input error.
    value.isBlank() -> context.getString(StringIds.defaultError)
    else -> context.getString(StringIds.invalidInputError)
}

/** Whether the input is a valid email address. */
fun validateEmail(value: String): Boolean = value.isValidEmail()

/** Whether the input contains non-whitespace text. */
fun validateNotBlank(value: String): Boolean = !value.isBlank()

/**
 * Returns the default error message, whatever the input.
 */
fun getDefaultErrorMessage(validationErrorMessage: String, context: Context): String =
    context.getString(StringIds.defaultError)
