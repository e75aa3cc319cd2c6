/*
 * Holds a type name plus the status fields, which are set only when the type condition matched.
 */
package app.loan.graphql

data class LoanDetailsLoanApplicationStatusFragment(
    val __typename: String,
    val onLoanDetailsLoanApplicationStatus: OnLoanDetailsLoanApplicationStatus?,
) {
    /**
     * These values come from LoanSectionAdapter reading the same JSON object.
     */
    data class OnLoanDetailsLoanApplicationStatus(
        val title: String,
        val description: String,
        val buttonText: String,
        val useEmbedded: Boolean,
        val allowChanges: Boolean,
        val loanAppGuid: String?,
    )
}
