/*
 * Billing address field that accepts any non-blank value and, once errors are shown, always
 * reports the required-field message.
 */
package borrower.payment

import android.content.Context
import app.forms3.ValidatedTextFieldState
import strings.StringIds as ResourceIds

class BillingAddressField : ValidatedTextFieldState() {
    override fun getDisplayErrorMessage(context: Context): String? {
        return if (shouldShowErrors) {
            context.getString(ResourceIds.fieldRequiredError)
        } else {
            null
        }
    }

    override val isValid: Boolean get() = value.isNotBlank()
}
