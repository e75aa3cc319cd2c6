/*
 * Maps a user loan application's document folders from a query response through mapDocument,
 * skipping null folders.
 */
package unnamed

import A3.g_2
import app.graphql.LoanDocFoldersForLoanAppQuery
import app.loan2.LoanDocFolder

fun extractSecondaryDocuments(response: g_2<*>): List<LoanDocFolder> {
    return (response.c as LoanDocFoldersForLoanAppQuery.Data?)?.user_loan_app?.loan_doc_folders
        ?.mapNotNull { it?.loanDocFolderFragment?.let(::mapDocument) }
        ?: emptyList()
}
