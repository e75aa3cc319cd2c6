/*
 * Routes a tapped loan-detail row to the matching action on a NewMyLoanActivity: opening screens
 * or bottom sheets, launching the PDF viewer or e-sign activities, or calling the gateway service
 * and reporting the outcome. handleLoanDetail is the single entry point. It first stores the
 * activity's first fragment as the DocumentUploader in handler, then dispatches on the item's
 * subtype to one private method. Network and assignment calls are RxJava subscriptions whose
 * results go to helper methods; these hide progress UI and start the next activity, while failures
 * go to activity.handleLoadError or are logged. Disclosure assignments pass through a two-factor
 * check and a request-code table before any viewer opens.
 */
package app.loan3

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.api.ServiceProvider
import app.contacts.model.ContactParser
import app.contacts.model.ContactType
import app.graphql.R
import app.loan.NewLoanAppDialog
import app.loan2.ActionOption
import app.loan2.AssignmentRedirectResponse
import app.loan2.LoanDetailItem
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loan2.AssignmentStatus
import app.loans3.LoanType
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.ui4.LabeledProgressDialog
import app.util.showLongToast
import app.util.openUrl
import com.ralmetia.borrowerTasks.controllers.LanleVanActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Besides the injected services, the only state is handler. Every method takes the activity as a
 * parameter, and handleDocumentUpload is reached only through handleLoanDetail, so handler is
 * always set before it is read.
 */
class LoanDetailHandler(
    private val snServiceProvider: ServiceProvider,
    private val logUtils: StatsLogger,
    private val loanRequestUtils: LoanCoordinator,
    private val assignmentProvider: AssignmentProvider,
    private val permission: UserPermissions
) {

    /**
     * Reassigned on every handleLoanDetail call from the activity's first fragment. Only
     * handleDocumentUpload reads it.
     */
    private lateinit var handler: DocumentUploader

    /**
     * Entry point for a click on a loan-detail row. Each listed subtype maps to exactly one
     * private method. Any other subtype reaches else and does nothing; the null there is discarded
     * because the when is used as a statement.
     */
    fun handleLoanDetail(context: NewMyLoanActivity, newLoanDetail: LoanDetailItem) {
        // first() throws on an empty fragment list, and the cast throws unless the first fragment
        // is a DocumentUploader. This assignment must run before any branch that uses handler.
        val docFragment = context.supportFragmentManager.fragments.first()
        handler = docFragment as DocumentUploader

        when (newLoanDetail) {
            is LoanDetailItem.LoanDetailGrantOrRevokeAccess -> loadProgressAndShow(context, newLoanDetail)
            is LoanDetailItem.LoanDetailGroup -> handleGroupToggle(context, newLoanDetail)
            is LoanDetailItem.LoanDetailHeader -> showDetailMessage(context, newLoanDetail)
            is LoanDetailItem.LoanDetailLoanAppStatus -> handleEmbeddedLoanApp(context, newLoanDetail)
            is LoanDetailItem.LoanDetailLoanProgress -> handleSimpleMessage(context, newLoanDetail)
            is LoanDetailItem.LoanDetailLoanTask -> dispatchLoanDetail(context, newLoanDetail)
            is LoanDetailItem.LoanDetailLanleVan -> openLanleVan(context, newLoanDetail)
            is LoanDetailItem.LoanDetailRequestInfo -> runCompletableTask(context, newLoanDetail)
            is LoanDetailItem.LoanDetailButton -> handleMultiLoanAction(context, newLoanDetail)
            is LoanDetailItem.LoanDetailsUploadButtons -> handleDocumentUpload(context, newLoanDetail)
            else -> null
        }
    }

    /**
     * Toggles the expand or collapse state of a group of documents
     *
     * @param newLoanDetail: The details of the loan document
     */
    private fun handleGroupToggle(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailGroup
    ) {
        // The expanded flag is stored on the item instance itself, so the next click on the same
        // item takes the other branch.
        if (newLoanDetail.expanded) {
            newLoanDetail.expanded = false
            // Collapsing passes the id with the group prefix removed; for example, group42 becomes
            // 42, and an id without the prefix passes unchanged. A null id becomes an empty
            // string.
            activity.selectDocument(newLoanDetail.id?.removePrefix("group") ?: "")
        } else {
            newLoanDetail.expanded = true
            // Expanding passes the full id with its prefix kept, plus a copy of the group's list
            // with null entries dropped.
            activity.updateDocuments(
                newLoanDetail.id?: "",
                newLoanDetail.list.toList().filterNotNull()
            )
        }
    }

    /**
     * Opens the underlying loan/loan app
     */
    private fun showDetailMessage(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailHeader
    ) {
        activity.openLoanApp(newLoanDetail.loanGuid, newLoanDetail.loanAppGuid)
    }

    /**
     * Starts a new loan app when the button asks for one
     */
    private fun handleMultiLoanAction(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailButton
    ) {
        // Only CREATE_NEW_LOAN_APP is handled; every other button action is ignored.
        when (newLoanDetail.action) {
            LoanDetailItem.LoanDetailButton.ButtonAction.CREATE_NEW_LOAN_APP -> {
                // The same multi-loan-app check appears in handleEmbeddedLoanApp. When it is set,
                // the embedded loan app starts in multi-app mode; otherwise the new-loan-app
                // dialog is shown.
                if (activity.multiLoanApp) {
                    val extras = Intent(activity, EmbeddedLoanAppActivity::class.java)
                        .putExtra("for_multi_loan_app", true)
                    activity.startActivity(extras)
                } else {
                    val dialog = NewLoanAppDialog.createDialog(activity)
                    dialog.show()
                }
            }
            else -> {}
        }
    }

    private fun dispatchLoanDetail(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailLoanTask
    ) {
        val loanGuid = newLoanDetail.loanGuid
        val loanAppGuid = newLoanDetail.loanAppGuid
        // Builds the key that only ADD_TASK uses, preferring the loan guid. With both guids set it
        // is a LOAN key; with neither it is null and is passed on as null.
        val loanKey = when {
            loanGuid != null -> LoanKey(LoanType.LOAN, loanGuid)
            loanAppGuid != null -> LoanKey(LoanType.LOAN_APP, loanAppGuid)
            else -> null
        }
        when (newLoanDetail.type) {
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT -> {
                handleDocumentAction(activity, newLoanDetail)
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST -> {
                when {
                    // An app user opens the form to fill it only while the task is incomplete. Any
                    // other user, and an app user on a completed task, sees the pending-request
                    // sheet instead.
                    permission.isAppUser && !newLoanDetail.completed -> {
                        val intent = Intent(activity, CustomFormRequestActivity::class.java)
                        intent.putExtra("REQUEST_GUID", newLoanDetail.guid)
                        activity.startActivity(intent)
                    }
                    else -> {
                        PendingCustomFormRequestBottomSheet.newInstance(
                            activity.supportFragmentManager,
                            newLoanDetail
                        )
                    }
                }
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER -> {
                activity.openFolder(
                    newLoanDetail.guid,
                    newLoanDetail.name,
                    newLoanDetail.loanGuid,
                    newLoanDetail.loanAppGuid
                )
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.LOAN_DOC -> {
                val doc = newLoanDetail.doc
                // A doc the user cannot view, including a null doc, is not opened. Instead the
                // record for the doc's guid is fetched and the requirement sheet is shown for the
                // result, with errors going to the activity's load-error handler.
                if(doc?.can_view != true){
                    loanRequestUtils.fetchLoanByGuid(doc?.guid)
                        .subscribe({
                            showRequirementSheet(
                                activity,
                                it
                            )
                        }, {
                            reportRequirementError(activity, it)
                        })
                } else{
                    // In this branch doc is smart-cast to non-null. A rejected doc viewed by an
                    // app user opens in this activity's compose container and is added to the back
                    // stack, so Back returns to the list. The return skips the viewer activity
                    // below.
                    if (doc.status == AssignmentStatus.REJECTED && permission.isAppUser) {
                        activity.supportFragmentManager.beginTransaction()
                            .replace(R.id.compose_fragment_container, PdfViewerFragmentNew.newInstance(doc))
                            .addToBackStack("")
                            .commit()
                        return
                    }
                    // Every other viewable doc opens in PdfViewerActivity through the activity's
                    // result launcher. REJECT_EXTRA carries whether the current user is a
                    // servicer.
                    val viewDoc =
                        Intent(activity, PdfViewerActivity::class.java)
                    viewDoc.putExtra("URL_EXTRA", doc.image_url)
                    viewDoc.putExtra("LOAN_DOC_GUID", doc.guid)
                    viewDoc.putExtra("LOAN_DOC_ID", doc.id)
                    viewDoc.putExtra("LOAN_DOC_NAME", doc.name)
                    viewDoc.putExtra("REJECT_EXTRA", permission.isServicer)
                    viewDoc.putExtra("URL_DIRECT", true)
                    activity.activityResultLauncher.launch(viewDoc)
                }
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.ADD_TASK -> {
                // Opens the requirement sheet with no existing doc, keyed by loanKey from above
                // and the task's borrower id.
                LoanRequirementBottomSheet.newInstance(
                    activity.supportFragmentManager,
                    loanKey,
                    null,
                    newLoanDetail.borrowerID
                )
            }
            LoanDetailItem.LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP -> {
                val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
                // A missing app guid becomes an empty string, so the key is always of type
                // LOAN_APP even when no guid exists.
                intent.putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, loanAppGuid ?: ""))
                activity.startActivity(intent)
            }
            else -> {}
        }
    }


    private fun showRequirementSheet(
        activity: NewMyLoanActivity,
        it: LoanDoc
    ) {
        // The sheet is keyed by the fetched document's own loanID rather than by the row's guids.
        LoanRequirementBottomSheet.newInstance(
            activity.supportFragmentManager,
            it.loanID,
            it
        )
    }

    private fun reportRequirementError(activity: NewMyLoanActivity, it: Throwable) {
        // Requirement-fetch errors go to the activity's own error handler, like the other error
        // paths here except the access request.
        activity.handleLoadError(it)
    }

    /**
     * Requests the link that grants or revokes the partner's access to the loan and opens it
     *
     * @param newLoanDetail The loan detail item that was clicked
     */
    private fun loadProgressAndShow(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailGrantOrRevokeAccess
    ) {
        // The progress bar is shown before the request starts and hidden in both the success and
        // the error callback.
        val bar = activity.findViewById<SNProgressBar>(R.id.loading)
        bar.visibility = View.VISIBLE
        // The second argument is the inverse of the current access flag. A partner who has access
        // asks for the revoke link, and one without access asks for the grant link.
        val request = snServiceProvider.gatewayService.getNewLoanAccessRequest(
            newLoanDetail.loanGuid ?: "",
            !newLoanDetail.partnerHasAccess
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showRequestLinkDialog(
                    bar,
                    activity,
                    it
                )
            }, {
                bar.visibility = View.GONE
                activity.handleLoadError(it)
            })

        // The subscription is handed to the activity's track method, as the assignment
        // subscriptions in handleDocumentAction are.
        activity.track(request)
    }

    /**
     * Hides the progress bar and opens the request link returned by the server
     *
     *  @param bar, A reference a SNProgressBar view
     *  @param map The server response value
     */
    private fun showRequestLinkDialog(
        bar: SNProgressBar?,
        activity: NewMyLoanActivity,
        map: Map<String, Any?>
    ) {
        bar?.visibility = View.GONE
        // getValue throws NoSuchElementException when the response has no request_link key, and
        // the cast below throws unless the value is a String.
        val link = map.getValue("request_link")

        // The request code is read from a resource integer at call time, unlike the fixed codes in
        // resolveRequestCode.
        activity.openUrl(
            link as String,
            null,
            false,
            false,
            activity.resources.getInteger(R.integer.open_url_request_code)
        )
    }

    private fun handleSimpleMessage(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailLoanProgress
    ) {
        activity.openLoanDetails(loanGuid = newLoanDetail.loanGuid)
    }

    private fun runCompletableTask(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailRequestInfo
    ) {
        // Sends the access request for the row's loan, sending a null guid as an empty string.
        // observeOn moves both callbacks to the main thread, where the toast is shown. No progress
        // UI appears either way.
        snServiceProvider.gatewayService.requestLoanAccess(newLoanDetail.loanGuid ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showSuccessToast(activity)
            }, {
                logCompletableError(it)
            })
    }

    private fun showSuccessToast(activity: NewMyLoanActivity) {
        activity.showLongToast(activity.getString(R.string.request_loan_access_complete))
    }

    /**
     * Failures from the access request are printed to standard error and also sent to the stats
     * logger; the user sees nothing.
     */
    private fun logCompletableError(error: Throwable) {
        error.printStackTrace()
        logUtils.logError(error)
    }

    private fun handleEmbeddedLoanApp(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailLoanAppStatus
    ) {
        val loanAppGuid =  newLoanDetail.loanAppGuid
        // A non-blank app guid resumes that loan app. A null, empty or whitespace-only guid starts
        // a new one, either in multi-app mode or through the dialog, as in handleMultiLoanAction.
        if (!loanAppGuid.isNullOrBlank()) {
            val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
            intent.putExtra(
                "abstract_loan_id",
                LoanKey(LoanType.LOAN_APP, loanAppGuid)
            )
            activity.startActivity(intent)
        } else {
            if (activity.multiLoanApp) {
                val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
                intent.putExtra("for_multi_loan_app", true)
                activity.startActivity(intent)
            } else {
                val dialog = NewLoanAppDialog.createDialog(activity)
                dialog.show()
            }

        }

    }

    private fun handleDocumentUpload(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailsUploadButtons
    ) {
        // handleLoanDetail already cast this same first fragment to DocumentUploader, so here it
        // must be both types for the cast to succeed. A null borrower name becomes an empty
        // string.
        val loanDetailsFragment =
            activity.supportFragmentManager.fragments.first() as NewLoanDetailsFragment
        val borrowerName = loanDetailsFragment.borrowerName.orEmpty()
        // scan is checked first, so an item with both flags set scans, and one with neither flag
        // does nothing. Both branches build the same folder and differ only in the event string
        // and the handler method.
        when {
            newLoanDetail.scan -> {
                handler.scanDoc(
                    LoanDocFolder(
                        guid = newLoanDetail.folderGuid ?: "",
                        name = borrowerName,
                        loanID = LoanKey(LoanType.LOAN, newLoanDetail.loanGuid ?: ""),
                        loanAppID = LoanKey(LoanType.LOAN_APP, newLoanDetail.loanAppGuid ?: "")
                    ), "DOCS_add_new_take_picture", newLoanDetail.appUserGuid
                )
            }
            newLoanDetail.upload -> {
                handler.uploadDoc(
                    LoanDocFolder(
                        guid = newLoanDetail.folderGuid ?: "",
                        name = borrowerName,
                        loanID = LoanKey(LoanType.LOAN, newLoanDetail.loanGuid ?: ""),
                        loanAppID = LoanKey(LoanType.LOAN_APP, newLoanDetail.loanAppGuid ?: "")
                    ), "DOCS_add_new_send_file", newLoanDetail.appUserGuid
                )
            }
        }
    }

    private fun openLanleVan(
        activity: NewMyLoanActivity,
        newLoanDetail: LoanDetailItem.LoanDetailLanleVan
    ) {
        val intent = Intent(activity, LanleVanActivity::class.java)
        intent.putExtra("route", newLoanDetail.activationRoute)
        activity.startActivity(intent)
    }

    private fun handleDocumentAction(
        activity: NewMyLoanActivity,
        loanTask: LoanDetailItem.LoanDetailLoanTask
    ) {
        // Without an assignment nothing happens. With exactly one action option, that option's
        // type picks the action. With zero or several options, the disclosure sheet lists them
        // instead, keyed by a LOAN key whose guid may be empty.
        val assignment = loanTask.assignment ?: return
        when {
            assignment.actionOptions.size == 1 -> {
                // Types not listed in this when, such as custom_form_request, fall through and do
                // nothing.
                when(assignment.actionOptions.first().type) {
                    "accept", "view", "print" -> {
                        // accept, view and print all fetch the redirect and share handlePdfResult,
                        // which picks the viewer flags from the option type. this is the handler,
                        // passed so the result helper can call resolveRequestCode.
                        assignmentProvider.observeAssignment(assignment)
                            .subscribe({
                                handlePdfResult(
                                    activity,
                                    loanTask,
                                    this,
                                    it
                                )
                            }, {
                                reportLoanError(activity, it)
                            })
                            .let { activity.track(it) }
                    }
                    "esign" -> {
                        // The waiting dialog is created before the request and dismissed in both
                        // outcomes: here on error, and inside handleEsignResult on success.
                        val waitingDialog = LabeledProgressDialog
                            .create(activity, R.string.fetching_esign_details)
                        assignmentProvider.observeAssignment(assignment)
                            .subscribe({
                                handleEsignResult(
                                    waitingDialog,
                                    activity,
                                    this,
                                    loanTask,
                                    it
                                )
                            }, {
                                waitingDialog.dismiss()
                                reportEsignError(activity, it)
                            })
                            .let { activity.track(it) }
                    }
                    "scan", "scan_disclosure_doc" -> {
                        // Scan and upload go to the first fragment only when it is a
                        // DocHandlerFragment. Otherwise the safe cast gives null and the click is
                        // ignored.
                        val fragment =
                            activity.supportFragmentManager.fragments.firstOrNull() as? DocHandlerFragment
                        fragment?.scanDoc(assignment)
                    }
                    "upload", "upload_disclosure_doc" -> {
                        val fragment =
                            activity.supportFragmentManager.fragments.firstOrNull() as? DocHandlerFragment
                        fragment?.uploadDoc(assignment)
                    }
                    "contact" -> {
                        // A servicer viewing an app-user assignee gets a contact sheet in place.
                        // Everyone else opens the full contact page with the assignee's contact
                        // id, which may be null.
                        if (permission.isServicer
                            && assignment.assignee?.contactID?.contactType == ContactType.APP_USER
                        ) {
                            val contactId = assignment.assignee?.contactID
                            when {
                                // contactId cannot be null here, because the check above compared
                                // its type to APP_USER. The sheet is built from the id when
                                // ContactParser accepts it, and from the assignee object
                                // otherwise.
                                contactId != null && ContactParser.isValid(contactId) ->
                                    ContactBottomSheet.newInstanceFromId(contactId)
                                        .show(activity.supportFragmentManager, "ContactBottomSheet")
                                else -> {
                                    assignment.assignee?.let {
                                        ContactBottomSheet.newInstance(
                                            it
                                        )
                                            .show(
                                                activity.supportFragmentManager,
                                                "ContactBottomSheet"
                                            )
                                    }
                                }
                            }

                        } else {
                            val intent = Intent(activity, ContactPageActivity::class.java)
                            val contactId = assignment.assignee?.contactID
                            intent.putExtra("CONTACT_ID", contactId)
                            activity.startActivity(intent)
                        }

                    }
                }
            }
            else -> {
                DisclosureAssignmentBottomSheet.newInstance(
                    activity.supportFragmentManager,
                    LoanKey(LoanType.LOAN, loanTask.loanGuid?: ""),
                    assignment
                )
            }
        }

    }

    private fun reportLoanError(activity: NewMyLoanActivity, it: Throwable) {
        activity.handleLoadError(it)
    }

    private fun reportEsignError(activity: NewMyLoanActivity, it: Throwable) {
        activity.handleLoadError(it)
    }

    /**
     * Maps an action option type to the request code for the viewer or e-sign activity; for
     * example, esign gives 8 and upload_disclosure_doc gives 9. Any unlisted type, including scan,
     * gives -1.
     */
    private fun resolveRequestCode(actionOption: ActionOption): Int = when(actionOption.type) {
        "accept" -> 6
        "custom_form_request" -> 10
        "upload" -> 1
        "view" -> 5
        "print" -> 7
        "esign" -> 8
        "upload_disclosure_doc" -> 9
        else -> -1
    }

    /**
     * Handles the redirect for an esign option once the request succeeds. The checks run in this
     * order: two-factor first, then whether mobile signing is allowed, then the URL type.
     */
    private fun handleEsignResult(
        waitingDialog: LabeledProgressDialog,
        activity: NewMyLoanActivity,
        loanDetailHandler: LoanDetailHandler,
        newLoanDetail: LoanDetailItem.LoanDetailLoanTask,
        it: AssignmentRedirectResponse
    ) {
        waitingDialog.dismiss()
        if (!it.twoFactorNeeded) {

            if (it.allowOnMobile) {
                // Any urlType other than view or pdf is treated as an e-sign page. view and pdf
                // open the PDF viewer with sharing on and accept off. Both paths use the first
                // option's request code, so an esign option starts either activity with code 8.
                if (it.urlType !in listOf("view", "pdf")) {
                    newLoanDetail.assignment?.actionOptions?.first()
                        ?.let { actionOption ->
                            val intent = Intent(activity, EsignActivity::class.java)
                            intent.putExtra("esign_url", it.url)
                            intent.putExtra("title", newLoanDetail.assignment?.label)
                            activity.startActivityForResult(
                                intent,
                                loanDetailHandler.resolveRequestCode(actionOption)
                            )
                        }
                } else {
                    val myUrl = it.url
                    newLoanDetail.assignment?.actionOptions?.first()
                        ?.let { actionOption ->
                            val intent = Intent(activity, PdfViewerActivity::class.java)
                            intent.putExtra("URL_EXTRA", myUrl)
                            intent.putExtra("URL_DIRECT", true)
                            intent.putExtra("ALLOW_SHARE", true)
                            intent.putExtra("ACCEPT_EXTRA", false)
                            activity.startActivityForResult(
                                intent,
                                loanDetailHandler.resolveRequestCode(actionOption)
                            )
                        }
                }
            } else {
                // When mobile signing is not allowed, only a non-cancelable notice appears, closed
                // by its OK button; no activity starts.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.esign_mobile_failure_title)
                    .setMessage(R.string.esign_mobile_failure_message)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .show()
            }
        } else {
            // When two-factor is needed, the assignment and its first option go to the two-factor
            // screen with request code 11 and origin 103, the same values handlePdfResult uses.
            val dialog = Intent(activity, TwoFactorAuthDialog::class.java)
            dialog.putExtra("assignment", newLoanDetail.assignment)
            newLoanDetail.assignment?.actionOptions?.first()?.let {
                dialog.putExtra("actionOption", it)
            }
            dialog.putExtra("origin", 103)
            activity.startActivityForResult(dialog, 11)
        }
    }

    private fun handlePdfResult(
        activity: NewMyLoanActivity,
        loanTask: LoanDetailItem.LoanDetailLoanTask,
        loanDetailHandler: LoanDetailHandler,
        it: AssignmentRedirectResponse
    ) {
        if (!it.twoFactorNeeded) {

            // An accept option turns sharing off and the accept control on, and any other option
            // does the reverse. For example, view gives ALLOW_SHARE true, ACCEPT_EXTRA false and
            // request code 5.
            val myUrl = it.url
            val intent = Intent(activity, PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", myUrl)
            intent.putExtra("URL_DIRECT", true)
            val actionOption = loanTask.assignment?.actionOptions?.first()
            actionOption?.let {
                when (actionOption.type) {
                    "accept" -> {
                        intent.putExtra("ALLOW_SHARE", false)
                        intent.putExtra("ACCEPT_EXTRA", true)
                    }
                    else -> {
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                    }
                }
            }
            // The non-null assertion relies on the assignment still having an option, since
            // handleDocumentAction checked that it had exactly one before the request.
            activity.startActivityForResult(intent, loanDetailHandler.resolveRequestCode(actionOption!!))
        } else {
            val dialog = Intent(activity, TwoFactorAuthDialog::class.java)
            dialog.putExtra("assignment", loanTask.assignment)
            loanTask.assignment?.actionOptions?.first()?.let {
                dialog.putExtra("actionOption", it)
            }
            dialog.putExtra("origin", 103)
            activity.startActivityForResult(dialog, 11)
        }
    }
}
