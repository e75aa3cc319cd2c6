package borrower.payment

import android.content.Context
import app.forms3.ValidatedTextFieldState
import resources.ResourceIds

class BillingAddressField : ValidatedTextFieldState() {
    override fun getErrorMessage(context: Context): String? {
        return if (shouldShowError()) {
            context.getString(ResourceIds.fieldRequiredError)
        } else {
            null
        }
    }

    /**
     * Any non-blank text passes, and the only error shown is the required-field message.
     */
    override fun isValid(): Boolean = value.isNotBlank()
}
