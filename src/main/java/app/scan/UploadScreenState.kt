/*
 * Holds the immutable state of the upload screen: the title, subtitle, optional assignment, any
 * redirect response and the nested document list state. Each helper returns a copy with its draft
 * list changed and the canUpload flag set to match. EMPTY has blank text and no assignment.
 */
package app.scan

import app.documents.Document
import docupload.DocUploadScreenState
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse

data class UploadScreenState(
    val title: String,
    val subtitle: String,
    val assignment: Assignment?,
    val assignmentRedirectResponse: AssignmentRedirectResponse? = null,
    val docUploadScreenState: DocUploadScreenState = DocUploadScreenState.initialState,
) {
    companion object {
        val EMPTY = UploadScreenState("", "", null)
    }

    fun withDrafts(drafts: List<Document>) = copy(
        docUploadScreenState = docUploadScreenState.addDrafts(drafts).copy(
            canUpload = drafts.isEmpty(),
        )
    )

    fun updateDocDraft(draft: Document) = copy(
        docUploadScreenState = docUploadScreenState.replaceDraft(draft)
    )

    fun clearDraft(draft: Document) = copy(
        docUploadScreenState = docUploadScreenState.removeDraft(draft).copy(
            canUpload = true,
        )
    )
}
