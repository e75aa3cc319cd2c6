/*
 * Immutable merchant record; applyTemplate picks one by matching its id to a template's
 * merchantId.
 */
package borrower.payment

data class BorrowerPaymentMerchant(
    val id: String,
    val guid: String,
    val nickname: String,
    val creditAllowed: Boolean,
    val achAllowed: Boolean,
    val splitAllowed: Boolean,
    val isTest: Boolean,
    val verificationLanguage: String,
)
