/*
 * Holds the card payment fields together and validates them as one form. By default securityCode
 * is built around the number field and partialPaymentAmount around the amount state, so overriding
 * one side of a pair means passing a matching partner.
 */
package borrower.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CardForm(
    val amount: MutableState<String> = mutableStateOf(""),
    val number: CardNumberField = CardNumberField(),
    val expirationDate: ExpirationDateField = ExpirationDateField(),
    val securityCode: CreditCardInput = CreditCardInput(number),
    val billingAddress: BillingAddressField = BillingAddressField(),
    val zipCode: ZipCodeInput = ZipCodeInput(),
    val partialPayment: MutableState<Boolean> = mutableStateOf(false),
    val partialPaymentAmount: PartialPaymentAmountState = PartialPaymentAmountState(amount)
) {
    /**
     * Checks every field instead of stopping at the first failure, so a bad number and a bad zip
     * are both flagged at once.
     */
    fun isValid(): Boolean {
        var valid = true
        if (!number.isValid) {
            number.enableShowErrors(true)
            valid = false
        }
        if (!expirationDate.isValid) {
            expirationDate.enableShowErrors(true)
            valid = false
        }
        if (!securityCode.isValid) {
            securityCode.enableShowErrors(true)
            valid = false
        }
        if (!billingAddress.isValid) {
            billingAddress.enableShowErrors(true)
            valid = false
        }
        if (!zipCode.isValid) {
            zipCode.enableShowErrors(true)
            valid = false
        }
        // The partial amount is checked only while partialPayment is on.
        if (partialPayment.value && !partialPaymentAmount.isValid) {
            partialPaymentAmount.enableShowErrors(true)
            valid = false
        }
        return valid
    }
}
