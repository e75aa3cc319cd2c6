/*
 * Holds one credit-report liability as an immutable value. It links to its report by
 * creditReportId and, optionally, to a property through LiabilityProperty.
 */
package liability

import java.math.BigDecimal

/**
 * Every parameter has a default, so Liability() gives empty-string ids, OTHER_LIABILITY and null
 * for every optional amount, flag and enum.
 */
data class Liability(
    val id: String = "",
    val creditReportId: String = "",
    val accountIdentifier: String = "",
    val accountType: LiabilityAccountType = LiabilityAccountType.OTHER_LIABILITY,
    val liabilityProperty: LiabilityProperty? = null,
    val accountOwnershipType: OwnershipType? = null,
    val accountStatusType: AccountStatus? = null,
    val highCreditAmount: BigDecimal? = null,
    val monthlyPaymentAmount: BigDecimal? = null,
    val pastDueAmount: BigDecimal? = null,
    val unpaidBalanceAmount: BigDecimal? = null,
    val creditorName: String? = null,
    val lienPosition: LienPosition? = null,
    val taxesIncluded: Boolean? = null,
    val paidBeforeClosing: Boolean? = null,
    val omit: Boolean? = null,
)
