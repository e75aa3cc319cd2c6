/*
 * Wraps an object's __typename with an optional loan document part; inside it only the id and guid
 * are required, and all other fields may be null.
 */
package app.loan.graphql

data class LoanDetailsLoanDocFragment(
    val __typename: String,
    val onLoanDoc: OnLoanDoc?,
) {
    data class OnLoanDoc(
        val loanDocId: String,
        val loanDocGuid: String,
        val loanDocName: String?,
        val status: String?,
        val can_view: Boolean?,
        val image_url: String?,
        val notes: String?,
    )
}
