/*
 * Holds an object's __typename plus an optional nested record of partner access state, title,
 * action text and loan guid.
 */
package app.loan.graphql

data class LoanDetailsGrantOrRevokeAccessFragment(
    val __typename: String,
    val onLoanDetailsGrantOrRevokeAccess: OnLoanDetailsGrantOrRevokeAccess?,
) {
    data class OnLoanDetailsGrantOrRevokeAccess(
        val partnerHasAccess: Boolean,
        val title: String,
        val actionText: String,
        val grantOrRevokeLoanGuid: String,
    )
}
