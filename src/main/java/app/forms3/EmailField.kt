/*
 * A TextFieldState for email input whose validator and error message default to validateEmail and
 * getValidationErrorMessage.
 */
package app.forms3

import android.content.Context
import app.currency.TextFieldState

class EmailField(
    starterText: String = "",
    validator: (String) -> Boolean = ::validateEmail,
    errorFor: (String, Context) -> String? = ::getValidationErrorMessage,
) : TextFieldState(starterText, validator, errorFor)
