package app.forms3

import android.content.Context
import app.currency.TextFieldState

/**
 * Defaults are validateNotBlank and getDefaultErrorMessage; callers may pass their own.
 */
class RequiredTextField(
    starterText: String = "",
    validator: (text: String) -> Boolean = ::validateNotBlank,
    errorFor: (String, Context) -> String? = ::getDefaultErrorMessage,
) : TextFieldState(starterText, validator, errorFor)
