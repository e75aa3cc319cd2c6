/*
 * Turns a tapped portal item into navigation or a bottom sheet inside the ValvoRioActivity passed
 * in. handleItemClick branches on the item's subtype. Folders and the view_all_documents button
 * both go to the borrowerFolderFragment destination. Document items branch again on documentType,
 * and buttons branch on their action string. The document and button paths both read the
 * activity's selected borrower context to get a loan or loan-app guid. Disclosure and closing
 * documents are fetched through the AssignmentRepository, and the result or error is handed back
 * to the activity.
 */
package app.valvorio

import androidx.core.os.bundleOf
import borrower.R
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan2.LoanDoc
import app.loan2.LoanKey
import model.DocumentPortalItem
import app.loan3.AssignmentRepository
import app.borrower.BorrowerContext
import app.loans3.LoanType

/**
 * Holds no state besides the repository; every call receives the activity it acts on.
 */
class ValvoRioActionHandler(
    private val assignmentProvider: AssignmentRepository
) {
    fun handleItemClick(
        context: ValvoRioActivity,
        valvoRioItem: DocumentPortalItem
    ) {
        when (valvoRioItem) {
            is DocumentPortalItem.ButtonItem -> handlePortalAction(context, valvoRioItem)
            is DocumentPortalItem.FolderItem -> {
                openFolder(context, valvoRioItem)
            }
            is DocumentPortalItem.DocumentItem -> {
                openDocumentItem(context, valvoRioItem)
            }
            else -> {
                // other items have no click action
            }
        }
    }

    private fun openDocumentItem(
        activity: ValvoRioActivity,
        item: DocumentPortalItem.DocumentItem
    ) {
        // At most one of the two guids below is non-null, because the context has a single
        // contextType; with no selected context both are null. For a LOAN context with guid "L1",
        // borrowerLoanGuid is "L1" and borrowerLoanAppGuid is null.
        val borrowerCtx = activity.portalViewModel.selectedDraft.value
        val borrowerLoanAppGuid = borrowerCtx
            ?.takeIf { it.contextType == BorrowerContext.ContextType.LOAN_APP }
            ?.guid
        val borrowerLoanGuid = borrowerCtx
            ?.takeIf { it.contextType == BorrowerContext.ContextType.LOAN }
            ?.guid
        // Disclosure and closing documents are fetched through the repository before anything
        // opens. Drafts open an editor sheet, and the signable types navigate to esignDocFragment.
        // Any other type is ignored.
        when (item.documentType) {
            "disclosure_doc" -> {
                fetchAndOpenDocument(activity, item)
            }
            "closing_doc" -> {
                fetchAndOpenDocument(activity, item)
            }
            "draft" -> {
                // The sheet receives the scanned document of the draft card with the same title,
                // which is null when no card matches.
                EditDocValvoRioBottomSheet.newInstance(
                    activity.supportFragmentManager,
                    borrowerLoanGuid ?: "",
                    findDraftDocument(activity, item)
                )
            }
            "prequal", "preapp", "credit_authorization", "share_info_authorization", "borrower", "submitted_loan_app_pdf", "econsent" -> {
                // The LoanDoc carries one LoanKey for each guid that is present. In the LOAN
                // example above, loanID is LoanKey(LOAN, "L1") and loanAppID is null.
                activity.navController.navigate(
                    R.id.esignDocFragment,
                    bundleOf(
                        "loan_doc" to LoanDoc(
                            guid = item.guid,
                            loanID = borrowerLoanGuid?.let {
                                LoanKey(
                                    LoanType.LOAN,
                                    it
                                )
                            },
                            loanAppID = borrowerLoanAppGuid?.let {
                                LoanKey(
                                    LoanType.LOAN_APP,
                                    it
                                )
                            }
                        )
                    )
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * The scanned document behind a draft item: the portal's draft card (ValvoRioViewModel.drafts)
     * of the same title, or null when none is listed.
     */
    private fun findDraftDocument(
        activity: ValvoRioActivity,
        item: DocumentPortalItem.DocumentItem
    ) = activity.portalViewModel.drafts.value
        ?.filterIsInstance<DocumentPortalItem.DraftCard>()
        ?.firstOrNull { it.title == item.title }
        ?.document

    private fun openFolder(
        activity: ValvoRioActivity,
        folder: DocumentPortalItem.FolderItem
    ) {
        // The destination receives the folder's own guid and title as arguments.
        activity.navController.navigate(
            R.id.borrowerFolderFragment,
            bundleOf("folder_guid" to folder.guid, "folder_name" to folder.title)
        )
    }

    private fun fetchAndOpenDocument(
        activity: ValvoRioActivity,
        item: DocumentPortalItem.DocumentItem
    ) {
        // The subscription is handed to the activity's addDisposable and nothing is returned here.
        // Success passes the redirect response on, and failure reports the error through the
        // activity.
        activity.addDisposable(
            assignmentProvider.observeAssignment(
                Assignment(guid = item.guid, assignee = null)
            ).subscribe(
                { response ->
                    handleDocumentLoaded(activity, item, response)
                },
                { error ->
                    handleDocumentError(activity, error)
                }
            )
        )
    }

    private fun handleDocumentLoaded(
        context: ValvoRioActivity,
        item: DocumentPortalItem.DocumentItem,
        response: AssignmentRedirectResponse
    ) {
        context.handleRedirect(response, item.guid ?: "")
    }

    private fun handleDocumentError(
        context: ValvoRioActivity,
        e: Throwable
    ) {
        context.reportError(e)
    }

    private fun handlePortalAction(
        activity: ValvoRioActivity,
        button: DocumentPortalItem.ButtonItem
    ) {
        // Uses the same context lookup as openDocumentItem; add_document passes both guids on, and
        // at least one of them is null.
        val borrowerCtx = activity.portalViewModel.selectedDraft.value
        val borrowerLoanAppGuid = borrowerCtx
            ?.takeIf { it.contextType == BorrowerContext.ContextType.LOAN_APP }
            ?.guid
        val borrowerLoanGuid = borrowerCtx
            ?.takeIf { it.contextType == BorrowerContext.ContextType.LOAN }
            ?.guid
        // Action strings not listed here do nothing.
        when (button.action) {
            "view_all_documents" -> {
                // Goes to the same destination as a folder tap, but with fixed arguments.
                activity.navController.navigate(
                    R.id.borrowerFolderFragment,
                    bundleOf("folder_guid" to "view_all", "folder_name" to "All Documents")
                )
            }
            "add_document" -> {
                // Only the loan-app and loan guids vary here; the other arguments are constant.
                AddDocumentBottomSheet.create(
                    activity.supportFragmentManager,
                    "",
                    borrowerLoanAppGuid,
                    borrowerLoanGuid,
                    null
                )
            }
            "upload_document" -> {
                // Upload and scan are left entirely to the activity.
                activity.pickFolderForScannerImport()
            }
            "scan_document" -> {
                activity.pickFolderForNewScan()
            }
        }
    }
}
