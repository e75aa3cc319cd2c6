/*
 * Holds one liability tied to a credit report, with enum fields for ownership, account status,
 * account type and lien position, plus optional amounts and flags.
 */
package app.loan.graphql

import java.util.Date
import loan.model.AccountOwnershipTypeEnum
import loan.model.AccountStatusTypeEnum
import loan.model.AccountTypeEnum
import loan.model.LienPosition

/**
 * Only id, creditReportId, accountIdentifier and accountType are non-null, and every other field
 * may be absent.
 */
data class LiabilityFragment(
    val id: String,
    val liabilityProperty: LiabilityProperty?,
    val creditReportId: String,
    val accountIdentifier: String,
    val accountOwnershipType: AccountOwnershipTypeEnum?,
    val accountStatusDate: Date?,
    val accountStatusType: AccountStatusTypeEnum?,
    val accountType: AccountTypeEnum,
    val highCreditAmount: Double?,
    val monthlyPaymentAmount: Double?,
    val pastDueAmount: Double?,
    val unpaidBalanceAmount: Double?,
    val creditorName: String?,
    val lienPosition: LienPosition?,
    val taxesIncluded: Boolean?,
    val paidBeforeClosing: Boolean?,
    val omit: Boolean?
) {
    /**
     * Pairs the property's __typename with the LiabilityPropertyFragment it carries.
     */
    data class LiabilityProperty(
        val __typename: String,
        val liabilityPropertyFragment: LiabilityPropertyFragment
    )
}
