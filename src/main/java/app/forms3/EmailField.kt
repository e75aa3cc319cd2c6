package app.forms3

import android.content.Context
import app.currency.TextFieldState

/**
 * Validator and error lambdas default to email rules; either can be replaced.
 */
class EmailField(
    starterText: String = "",
    validator: (String) -> Boolean = ::isEmailValid,
    errorFor: (String, Context) -> String? = ::emailError,
) : TextFieldState(starterText, validator, errorFor)
