/*
 * Converts a loan document folder fragment into a LoanDocFolder. Null counts become 0, null texts
 * become empty, and each non-null document is mapped through mapProfile.
 */
package unnamed

import app.loan.graphql.LoanDocFolderFragment
import app.loan2.AssignmentStatus
import app.loan2.LoanDocFolder

fun mapDocument(folder: LoanDocFolderFragment): LoanDocFolder {
    // A status that AssignmentStatus.parse does not recognise becomes UNDEFINED, while
    // status_string still keeps the raw text.
    return LoanDocFolder(
        borrower_complete_count = folder.borrower_complete_count ?: 0,
        borrower_marked_completed_at = folder.borrower_marked_completed_at,
        guid = folder.guid,
        loanDocs = folder.loan_docs?.mapNotNull { it?.let { doc -> mapProfile(doc.loanDocFragment) } } ?: emptyList(),
        name = folder.name ?: "",
        status = AssignmentStatus.parse(folder.status) ?: AssignmentStatus.UNDEFINED,
        status_string = folder.status ?: "",
        status_message = folder.status_message ?: "",
    )
}
