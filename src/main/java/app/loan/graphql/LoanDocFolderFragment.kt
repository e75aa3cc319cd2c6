/*
 * Immutable folder record in which only guid is required; loan_docs may be null or hold null
 * entries, each wrapping a LoanDocFragment.
 */
package app.loan.graphql

import java.util.Date

data class LoanDocFolderFragment(
    val guid: String,
    val name: String?,
    val status: String?,
    val status_message: String?,
    val borrower_complete_count: Int?,
    val borrower_marked_completed_at: Date?,
    val loan_docs: List<LoanDoc?>?,
) {
    data class LoanDoc(
        val __typename: String,
        val loanDocFragment: LoanDocFragment,
    )
}
