package borrower.payment

import android.content.Context
import androidx.compose.runtime.MutableState
import app.forms3.ValidatedTextFieldState

/**
 * The amount of a partial card payment. It is valid when it parses to a non-zero number below the
 * full amount due, read from [amountDue] at each check; its errors are those of amountError.
 */
class PartialPaymentAmountState(
    private val amountDue: MutableState<String>,
) : ValidatedTextFieldState(
    validate = { isAmountWithinLimit(it.toDoubleOrNull(), amountDue.value.toDoubleOrNull()) },
    getErrorMessage = { value, context ->
        amountError(value.toDoubleOrNull(), amountDue.value.toDoubleOrNull(), context)
    },
) {
    fun onValueChange(newValue: String) {
        value = newValue
    }

    /** Whether the field shows an error now: an invalid amount once errors are enabled. */
    fun validate(): Boolean = shouldShowErrors

    fun errorMessage(context: Context): String? = getDisplayErrorMessage(context)
}
