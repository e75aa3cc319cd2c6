package unnamed

import app.loan.graphql.LoanDocFolderFragment2
import app.loan2.AssignmentStatus
import app.loan2.LoanDocFolder

/**
 * Null loanDocs entries are dropped; an unrecognised status becomes UNDEFINED while statusText
 * keeps the raw value.
 */
fun mapDocument(folder: LoanDocFolderFragment2): LoanDocFolder {
    return LoanDocFolder(
        completeCount = folder.borrowerCompleteCount ?: 0,
        markedCompletedAt = folder.borrowerMarkedCompletedAt,
        guid = folder.guid,
        participants = folder.loanDocs?.mapNotNull { it?.let { doc -> mapProfile(doc.loanDocFragment) } } ?: emptyList(),
        title = folder.name ?: "",
        statusCode = AssignmentStatus.find(folder.status) ?: AssignmentStatus.UNDEFINED,
        statusText = folder.status ?: "",
        message = folder.statusMessage ?: "",
    )
}
