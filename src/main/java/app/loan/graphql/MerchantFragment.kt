/*
 * Holds one merchant record with its allowed payment kinds as flags and an optional verification
 * language.
 */
package app.loan.graphql

data class MerchantFragment(
    val id: String,
    val guid: String,
    val createdAt: String,
    val nickname: String,
    val creditAllowed: Boolean,
    val achAllowed: Boolean,
    val splitAllowed: Boolean,
    val isTest: Boolean,
    val verificationLanguage: String?
)
