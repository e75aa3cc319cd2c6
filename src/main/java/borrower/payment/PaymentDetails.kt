/*
 * Models a borrower payment request as a data class that mixes plain values with Compose
 * MutableState holders and callbacks. Plain fields such as name, amount and charges change by
 * copying. State fields such as merchant, payment type and the card and bank forms are mutated in
 * place, and because copy is shallow every copy shares them. validate collects error string ids
 * per field key and returns a copy carrying that map and a hasErrors flag. selectMerchant sets the
 * merchant and can force the payment method. The formatted properties render amounts as US-dollar
 * currency text.
 */
package borrower.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import strings.StringIds as ResourceIds2
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class PaymentDetails (
    val template: BorrowerPaymentTaskTemplate? = null,
    val name: String = "",
    val amount: String = "",
    val charges: List<Charge> = emptyList(),
    val itemized: Boolean = false,
    val description: String = "",
    val merchant: MutableState<BorrowerPaymentMerchant?> = mutableStateOf(null),
    val merchantError: MutableState<Boolean> = mutableStateOf(false),
    val payForBorrower: MutableState<Boolean> = mutableStateOf(false),
    val paymentType: MutableState<PaymentMethod> = mutableStateOf(PaymentMethod.CreditCard),
    val creditCard: CardForm = CardForm(),
    val ach: BankAccount = BankAccount(),
    val emailOnCompletion: MutableState<Boolean> = mutableStateOf(true),
    // True while the request is being sent (PaymentViewModel.refreshPaymentDataLaunch).
    val isSendingRequest: MutableState<Boolean> = mutableStateOf(false),
    val errors: Map<String, Int> = mapOf(),
    val hasErrors: Boolean = false,
    val updateBasicPaymentDetails: (paymentDetails: PaymentDetails) -> Unit = { },
    val updatePayForBorrower: (checked: Boolean) -> Unit = { },
    val addItemizedCharges: (chargeList: List<Charge>) -> Unit = { },
    val editItemizedCharge: (position: Int, charge: Charge) -> Unit = { _, _ -> },
    val deleteItemizedCharge: (charge: Charge) -> Unit = { },
    val onChargeSelected: (charge: Charge) -> Unit = { }

) {
    companion object {
        const val MAX_ITEMIZED_CHARGES = 8
    }

    // An empty or unparseable amount formats as zero. The pattern comes from the default locale
    // and the currency is set to USD, so "12.5" gives "$12.50" under a US locale.
    val formattedAmount: String get() {
        val amountAsDouble = amount.toDoubleOrNull() ?: 0.0
        val format = NumberFormat.getCurrencyInstance()
        format.maximumFractionDigits = 2
        format.currency = Currency.getInstance(Locale.US)

        return format.format(amountAsDouble)
    }

    val formattedAmountDue: String get() {
        // The card's partial amount is used only when partial payment is on and that amount parses
        // to a nonzero number. For example, partial "25" with amount "100" gives "$25.00", while
        // partial "" or "0" falls back to "$100.00".
        val amountAsDouble =
            if (creditCard.partialPayment.value && (creditCard.partialPaymentAmount.value.toDoubleOrNull() ?: 0.0) != 0.0) {
                creditCard.partialPaymentAmount.value.toDoubleOrNull() ?: 0.0
            } else {
                amount.toDoubleOrNull() ?: 0.0
            }

        val format = NumberFormat.getCurrencyInstance()
        format.maximumFractionDigits = 2
        format.currency = Currency.getInstance(Locale.US)

        return format.format(amountAsDouble)
    }

    // The send button's label: the amount that the request asks for.
    val requestLabel: String get() = formattedAmountDue

    // A previous missing-merchant error is cleared. If the merchant allows exactly one of ACH or
    // credit, the payment type switches to that method. If it allows both or neither, the current
    // type is kept.
    fun selectMerchant(merchant: BorrowerPaymentMerchant) {
        this.merchant.value = merchant
        if (this.merchantError.value) {
            this.merchantError.value = false
        }

        if (merchant.achAllowed && !merchant.creditAllowed) {
            this.paymentType.value = PaymentMethod.ACH
        } else if (!merchant.achAllowed && merchant.creditAllowed) {
            this.paymentType.value = PaymentMethod.CreditCard
        }
    }

    fun validate(): PaymentDetails {
        val errors = mutableMapOf<String, Int>()
        validateNameField(errors)
        validateAmount(errors)
        validateCharges(errors)
        // This must run before merchantError is read in the hasErrors expression below.
        updateMerchantError()

        // The method check runs only when paying for the borrower. It is evaluated before the ||
        // operands, so ach.validate still marks bank fields even when merchant or field errors
        // already exist.
        val hasErrors: Boolean = when {
            payForBorrower.value && paymentType.value == PaymentMethod.CreditCard -> !creditCard.isValid()
            payForBorrower.value && paymentType.value == PaymentMethod.ACH -> !ach.validate()
            else -> false
        } || merchantError.value || !errors.isEmpty()

        // Callers must keep the returned copy, because this instance's errors and hasErrors stay
        // unchanged.
        return this.copy(errors = errors, hasErrors = hasErrors)
    }


    private fun validateAmount(errors: MutableMap<String, Int>) {
        if (amount.isBlank()) {
            errors["amount"] = ResourceIds2.fieldRequired
        } else if (amount == "0.00") {
            errors["amount"] = ResourceIds2.amountMustBeGreaterThanZero
        }
    }

    private fun validateCharges(errors: MutableMap<String, Int>) {
        val chargesAmount = charges.map { it.amount }
        // Only amounts equal to the empty string match, and a single charge_amount key is set
        // however many charges are empty.
        if (chargesAmount.contains("")) {
            errors["charge_amount"] = ResourceIds2.fieldRequired
        }
    }

    private fun updateMerchantError() {
        // This both sets and clears the flag, so it becomes true whenever no merchant is selected.
        this.merchantError.value = merchant.value == null
    }

    private fun validateNameField(errors: MutableMap<String, Int>) {
        if (name.isBlank()) {
            errors["name"] = ResourceIds2.nameRequired
        }
    }
}
