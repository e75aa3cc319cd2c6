/*
 * Holds the object's __typename plus an inline part that may be null; inside that part only the
 * title is required, and every id is optional.
 */
package app.loan.graphql

data class LoanDetailsAddLoanTaskFragment(
    val __typename: String,
    val onLoanDetailsAddLoanTask: OnLoanDetailsAddLoanTask?,
) {
    data class OnLoanDetailsAddLoanTask(
        val title: String,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val borrowerId: String?,
    )
}
