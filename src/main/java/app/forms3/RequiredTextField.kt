package app.forms3

import android.content.Context
import app.currency.TextFieldState

/**
 * Defaults are isNotBlank and requiredTextError; callers may pass their own.
 */
class RequiredTextField(
    starterText: String = "",
    validator: (text: String) -> Boolean = ::isNotBlank,
    errorFor: (String, Context) -> String? = ::requiredTextError,
) : TextFieldState(starterText, validator, errorFor)
