/*
 * Security-code field whose validity and errors are recomputed from the linked card-number field's
 * current value on every read.
 */
package borrower.payment

import android.content.Context
import app.forms3.ValidatedTextFieldState

class CreditCardInput(
    private val creditCardNumberState: CardNumberField,
) : ValidatedTextFieldState() {

    override val isValid: Boolean
        get() = isSecurityCodeValid(value, creditCardNumberState.value)

    override fun getDisplayErrorMessage(context: Context): String? {
        // Returns an error only once shouldShowErrors is set.
        return if (shouldShowErrors) {
            securityCodeError(value, creditCardNumberState.value, context)
        } else {
            null
        }
    }

    /**
     * Numbers starting with '3' expect 4 digits, while '4111...' or an empty number (firstOrNull
     * is null) expects 3.
     */
    val securityCodeLength: Int
        get() = if (creditCardNumberState.value.firstOrNull() == '3') 4 else 3
}
