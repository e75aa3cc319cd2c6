/*
 * Lets a loan screen bring documents in and act on existing loan documents: view, reject, rename,
 * delete, request, and open payments. New documents come from the ML Kit scanner, the photo picker
 * or a file chooser, and every such result goes through handleExternalDoc. That method builds a
 * Document, names it, sets its sender and hands it to ScannerUtils.importFromUri; the prepared
 * document then goes to DocSendActivity. Entry points such as scanDoc, uploadDoc and
 * uploadLocalPhoto must store selectedFolder, selectedAssignment and appUserGuid before launching,
 * because the result handlers read those fields later. Most results, from both the launchers and
 * the legacy onActivityResult, end in loanViewModel.loadLoans(true).
 */
package com.ralmetia.loans.client.fragments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import binding.RadioButtonBorder
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.utils.ScannerUtils
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.documents.DocFilter
import app.documents.Document
import app.form.AllowableCustomFormRequest
import javax.inject.Inject
import app.loan2.ActionOption
import app.loan2.Assignment
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loan2.LoanRequestViewModel
import app.loans3.LoanType
import app.config.keys.StringPreference
import app.graphql.ResourceIds
import app.nexus.settings.AppPrefs
import app.nexus.settings.UserPermissions
import app.common.theme.DrawableIds
import app.ui4.SnackbarFactory
import app.loan3.DocumentUploader
import app.contact.AppUserContact
import app.util.getParcelableExtraCompat
import app.util.isNetworkAvailable
import util.noNetworkMessage
import app.util.showLongToast
import app.util.showShortToast

/**
 * Abstract base for loan document screens; a subclass gets every import, view and delete flow here
 * and may override reloadAssignments and chooseDocTypeForFolder.
 */
abstract class DocHandlerFragment : SNFragment(), DocumentUploader,
    RadioButtonBorder {
    /**
     * Only the overrides of scanDoc, uploadDoc and uploadLocalPhoto assign this. When it is
     * non-null, handleExternalDoc sends the document as from an APP_USER contact with this guid
     * instead of the selected loan value.
     */
    private var appUserGuid: String? = null
    /**
     * Read by the result handlers to decide whether the folder chooser must be shown first. The
     * overrides assign it even when null, while scanDoc(assignment, ...) and uploadDoc(assignment,
     * folder) replace it only with a non-null folder.
     */
    private var selectedFolder: LoanDocFolder? = null
    /**
     * Only scanDoc(assignment, ...) sets this, and only scanner and photo-picker results use it;
     * file-chooser results read loanViewModel.selectedAssignment instead.
     */
    private var selectedAssignment: Assignment? = null
    /**
     * Registered in onCreate, so launching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var mlKitScanner: ActivityResultLauncher<IntentSenderRequest>

    protected val loanViewModel: LoanRequestViewModel by activityViewModels()

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var prefs: AppPrefs

    /**
     * Property initializers register during construction, which meets the Activity Result API rule
     * that launchers be registered before the fragment is created.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFileIntentResult(result)
    }

    private val formRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onUploadResultRefresh(result)
    }

    private val pdfViewerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onRequestResult(result)
    }

    private val docRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDocRequestResult(result)
    }

    /**
     * The result code is not checked here; it travels on to importFromUri. With neither a folder
     * nor an assignment, the user first picks a folder and the import continues in
     * onDocTypeChosenWithResult. Otherwise it imports at once.
     */
    private fun onFileIntentResult(result: ActivityResult) {
        val assignment = loanViewModel.selectedAssignment
        val intent = result.data

        if (intent != null) {
            if (selectedFolder == null && assignment == null) {
                DocTypeChooser.chooseFolder(
                    manager = childFragmentManager,
                    userPermissions = userPermissions,
                    handler = { name, folder, docFilter ->
                        onDocTypeChosenWithResult(intent, result, name, folder, docFilter)
                    }
                )
            } else {
                handleExternalDoc(intent, result.resultCode, assignment, selectedFolder)
            }
        }
    }

    /**
     * Only the chosen folder is passed on, with a null assignment, because this path runs only
     * when no assignment was selected.
     */
    private fun onDocTypeChosenWithResult(
        intent: Intent,
        result: ActivityResult,
        name: String,
        folder: LoanDocFolder?,
        docFilter: DocFilter?
    ) {
        handleExternalDoc(intent, result.resultCode, null, folder)
    }

    /**
     * Only RESULT_OK from DocRequestActivity shows the five-second success snackbar; a cancel
     * shows nothing.
     */
    private fun onDocRequestResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            SnackbarFactory.makeSnackbar(
                view = requireView(),
                msg = getString(ResourceIds.docRequestSent),
                icon = AppCompatResources.getDrawable(
                    requireContext(),
                    DrawableIds.successIcon
                ),
                duration = 5000
            ).apply {
                setAction(getString(ResourceIds.dismiss)) { view ->
                    dismissSnackbar(this, view)
                }

                show()
            }
        }
    }

    private fun dismissSnackbar(
        snackBar: Snackbar,
        view: View?
    ) {
        snackBar.dismiss()
    }

    /**
     * Continues the legacy onActivityResult path after the folder chooser, in the same way as
     * onDocTypeChosenWithResult.
     */
    private fun onDocTypeChosenFromIntent(
        intent: Intent,
        resultCode: Int,
        name: String,
        folder: LoanDocFolder?,
        docFilter: DocFilter?
    ) {
        handleExternalDoc(intent, resultCode, null, folder)
    }

    /**
     * Handles a document imported from an external source.
     */
    private fun handleExternalDoc(
        data: Intent?,
        resultCode: Int,
        assignment: Assignment? = null,
        folder: LoanDocFolder? = null,
        useFileName: Boolean = true
    ) {
        // Only the ML Kit scanner passes useFileName = false; every other caller gets a null
        // preset. For a scan with folder "Paystubs" and assignment "W2", the preset is "Paystubs",
        // but the assignment step below then renames the doc to "W2".
        val presetName = when {
            useFileName -> null
            folder != null -> folder.name
            else -> assignment?.label
        }

        val doc = Document.DocumentFactory.create(
            folder,
            presetName
        )
        // With no assignment, a non-empty selectedFolderName from the view model replaces the
        // preset name; null or "" keeps it. With an assignment, its guid links the document and
        // its label always becomes the name.
        if (assignment == null) {
            val currentLoan = loanViewModel.selectedFolderName
            if (!currentLoan.isNullOrEmpty()) {
                doc.name = currentLoan
            }
        } else {
            doc.assignmentId = assignment.guid
            doc.name = assignment.label
        }

        // The stored appUserGuid wins over the selected loan value as the sender.
        val appUser = this.appUserGuid?.let {
            val contactId = ContactId(
                contactType = ContactType.APP_USER,
                guid = it
            )
            AppUserContact(contactId)
        } ?: loanViewModel.selectedLoanValue

        doc.setContactFrom(appUser)

        // Registers the subscription through addDisposable. A prepared document goes to
        // onDocPrepared and any failure goes to onHandleError.
        addDisposable(
            scannerUtils.importFromUri(
                context = requireContext(),
                uri = data?.data,
                resultCode = resultCode,
                docData = doc
            ).subscribe(
                { doc ->
                    onDocPrepared(doc)
                },
                { throwable ->
                    onHandleError(throwable)
                }
            )
        )
    }

    /**
     * App users holding both borrower_dashboard and borrower_multi_doc_upload_enabled never reach
     * DocSendActivity; inside BorrowerDashboardActivity the folder view opens with "" instead.
     * Everyone else sends through DocSendActivity, and a RESULT_OK there reloads the loans.
     */
    private fun onDocPrepared(doc: Document) {
        var shouldSendDocument = true
        if (userPermissions.isAppUser) {
            if (userPermissions.hasPermission("borrower_dashboard") &&
                userPermissions.hasPermission("borrower_multi_doc_upload_enabled")
            ) {
                shouldSendDocument = false
                if (context is BorrowerDashboardActivity) {
                    (context as BorrowerDashboardActivity).openFolder("")
                }
            }
        }

        if (shouldSendDocument) {
            val intent = Intent(context, DocSendActivity::class.java)
            doc.putIntoIntent(intent)

            formRequestLauncher.launch(intent)
        }
    }

    /**
     * Each branch shows a short toast only while the fragment still has a context; only the
     * catch-all branch also logs the error.
     */
    private fun onHandleError(e: Throwable) {
        when (e) {
            is ScannerUtils.NotAPdfException -> {
                // Invalid PDF imported
                context?.let {
                    it.showShortToast(
                        getString(ResourceIds.notAPdfError)
                    )
                }
            }

            is SecurityException -> {
                context?.let {
                    it.showShortToast(
                        getString(ResourceIds.fileAccessError)
                    )
                }
            }

            else -> {
                // Catch-all error -- notify user
                logUtils.logError(e)
                context?.let {
                    it.showShortToast(
                        getString(ResourceIds.genericError)
                    )
                }
            }
        }
    }

    /**
     * These launchers need fragment methods and results, so they are registered here rather than
     * as initializers. Both must exist before scanDoc or uploadLocalPhoto runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            onDocPicked()
        )

        mlKitScanner = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            handleMlKitScanResult(result)
        }
    }

    /**
     * The scanner returns a PDF uri inside its result intent. A missing uri or a result other than
     * RESULT_OK drops the scan without a message.
     */
    private fun handleMlKitScanResult(result: ActivityResult) {
        val scanningResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
        val uri: Uri? = scanningResult?.pdf?.uri

        if (uri != null && result.resultCode == Activity.RESULT_OK) {
            // The uri is wrapped in an Intent because handleExternalDoc reads it from data.data.
            handleExternalDoc(
                Intent().setData(uri),
                resultCode = result.resultCode,
                assignment = selectedAssignment,
                folder = selectedFolder,
                useFileName = false
            )
        }
    }

    /**
     * Wraps the picker result so that it reaches handleUriPicked.
     */
    private fun onDocPicked(): ActivityResultCallback<Uri?> =
        ActivityResultCallback { uri ->
            handleUriPicked(uri)
        }

    /**
     * The photo picker yields null when the user backs out. It supplies no result code, so
     * RESULT_OK is passed on its behalf.
     */
    private fun handleUriPicked(uri: Uri?) {
        if (uri != null) {
            handleExternalDoc(
                Intent().setData(uri),
                resultCode = Activity.RESULT_OK,
                assignment = selectedAssignment,
                folder = selectedFolder
            )
        }
    }

    /**
     * Any "REFRESH_LOAN_DOCS" bus message forces a reload. The loading state is observed against
     * viewLifecycleOwner, so observation stops when the view is destroyed.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SNAppCompatActivity).addBusReceiver(
            "REFRESH_LOAN_DOCS"
        ) {
            refreshLoanDocs()
        }

        loanViewModel.loadingState.observe(
            viewLifecycleOwner
        ) { loaded ->
            onCompletionFlagChanged(loaded)
        }
    }

    /**
     * A limited user leaves the screen as soon as loading reports true; the activity finishes with
     * code 600, the code onRequestResult treats as a request to reload.
     */
    private fun onCompletionFlagChanged(loadFlag: Boolean) {
        if (loadFlag && userPermissions.isLimitedUser()) {
            activity?.setResult(600)
            activity?.finish()
        }
    }

    /**
     * Chain: reload(true), then reloadAssignments(true), then loadLoans(true), unless a subclass
     * overrides reloadAssignments.
     */
    private fun refreshLoanDocs() {
        reload(true)
    }

    /** Reloads the loan's documents; the screens show their own progress while it runs. */
    override fun reload(forceReload: Boolean) {
        reloadAssignments(forceReload)
    }

    /** Reloads the loan's document requests (assignments). */
    open fun reloadAssignments(withLoading: Boolean) {
        loanViewModel.loadLoans(withLoading)
    }

    /**
     * Codes from PdfViewerActivity: 400 opens the reject dialog for the doc stored by
     * viewDocument, and 600 reloads. Any other code, RESULT_OK included, does nothing.
     */
    private fun onRequestResult(result: ActivityResult) {
        when (result.resultCode) {
            400 -> {
                showRejectDialog(loanViewModel.pendingDocGuid)
            }

            600 -> {
                loanViewModel.loadLoans(true)
            }
        }
    }

    /**
     * The dialog answer is routed to onRejectConfirmed with the same docGuid.
     */
    private fun showRejectDialog(docGuid: String?) {
        RejectLoanDocDialog.newInstance(
            childFragmentManager,
            docGuid
        ) { confirmed, rejectionText ->
            onRejectConfirmed(docGuid, confirmed, rejectionText)
        }
    }

    /**
     * Only a confirmed rejection reaches the view model, together with the typed reason; a cancel
     * changes nothing.
     */
    private fun onRejectConfirmed(
        docGuid: String?,
        rejection: Boolean,
        rejectionText: String
    ) {
        if (rejection) {
            loanViewModel.rejectDocument(
                docGuid,
                rejectionText
            )
        }
    }

    /**
     * An existing currentLoanRequest is kept, so only the first key set here takes effect.
     */
    override fun openDoc(loanID: LoanKey) {
        if (loanViewModel.currentLoanRequest == null) {
            loanViewModel.currentLoanRequest = loanID
        }
    }

    /**
     * App users inside an SNFragmentContainerActivity get the in-place viewer, which returns no
     * result and so offers no reject path. Others get PdfViewerActivity after pendingDocGuid is
     * set to doc.id for a later reject. For guid "abc" the URL extra becomes
     * "/app_api/v1/view_doc/loan_doc/abc".
     */
    protected fun viewDocument(doc: LoanDoc, allowReject: Boolean) {
        if (userPermissions.isAppUser && activity is SNFragmentContainerActivity) {
            (activity as SNFragmentContainerActivity).navigateTo(PdfViewerFragmentNew.newInstance(doc))
        } else {
            loanViewModel.pendingDocGuid = doc.id
            context?.let {
                val intent = Intent(it, PdfViewerActivity::class.java).apply {
                    putExtra("URL_EXTRA", "/app_api/v1/view_doc/loan_doc/" + doc.guid)
                    putExtra("LOAN_DOC_GUID", doc.guid)
                    putExtra("REJECT_EXTRA", allowReject)
                }
                pdfViewerLauncher.launch(intent)
            }
        }
    }

    /**
     * Only RESULT_OK from DocSendActivity or the form sender reloads the loans.
     */
    private fun onUploadResultRefresh(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loanViewModel.loadLoans(true)
        }
    }

    /**
     * When offline, a long toast is shown and nothing is deleted. A detached fragment (null
     * context) does neither.
     */
    private fun onDocDeleteConfirmed(docGuid: String) {
        context?.let {
            if (!(it.applicationContext as Application).isNetworkAvailable()) {
                it.showLongToast(it.noNetworkMessage())
            } else {
                loanViewModel.deleteDocument(docGuid)
            }
        }
    }

    /**
     * The assignment is always stored, but the folder only when non-null, so an earlier folder
     * survives a call without one. The appUserGuid argument is passed to the scanner but not
     * stored in the field.
     */
    fun scanDoc(assignment: Assignment, appUserGuid: String? = null, folder: LoanDocFolder? = null) {
        if (folder != null) {
            selectedFolder = folder
        }
        selectedAssignment = assignment
        scanDoc(
            assignment.label,
            assignment.guid,
            appUserGuid
        )
    }

    /**
     * The folder and the guid are stored even when null. The event is saved after the scanner is
     * launched.
     */
    override fun scanDoc(folder: LoanDocFolder?, event: String, appUserGuid: String?) {
        selectedFolder = folder
        this.appUserGuid = appUserGuid
        scanDoc(folder?.name, appUserGuid = appUserGuid)
        trackUploadEvent(event)
    }

    /**
     * Overwrites any earlier event under CURRENT_DOC_UPLOAD_EVENT, so only the latest upload event
     * is kept.
     */
    private fun trackUploadEvent(event: String) {
        prefs.putString(
            key = StringPreference.CURRENT_DOC_UPLOAD_EVENT,
            value = event
        )
    }

    /**
     * The sender is an APP_USER contact when a guid is given, otherwise the selected loan's
     * contact, and may be null. ScannerUtils either returns an IntentSender for mlKitScanner,
     * handled in handleMlKitScanResult, or calls the local fallback, which opens NewScanFragment.
     */
    private fun scanDoc(
        docName: String?, assignmentId: String? = null, appUserGuid: String? = null
    ) {
        val contactFrom = appUserGuid?.let {
            ContactId(ContactType.APP_USER, it)
        } ?: loanViewModel.selectedLoanValue?.contactID

        scannerUtils.launchScanner(
            activity = activity, onIntentForResult = { intentSender ->
                mlKitScanner.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            },

        onLocalFallback = {

        showNewScanFragment(
            fileName = docName,
            contactFrom = contactFrom,
            assignment = assignmentId,
            folder = selectedFolder
        )
    })

    // Set as soon as the scanner is requested, without waiting for any result.
    loanViewModel.isLoaded = true
}

/**
 * A null name reaches NewScanFragment as "".
 */
private fun showNewScanFragment(
    fileName: String?,
    contactFrom: ContactId?,
    assignment: String?,
    folder: LoanDocFolder?
) {
    NewScanFragment.create(
        fm = childFragmentManager,
        docName = fileName ?: "",
        assignmentId = assignment,
        contactId = contactFrom,
        folder = folder
    )
}

/**
 * When the document scanner is supported, the photo picker (images only) is used and answers
 * through handleUriPicked. Otherwise ScannerUtils' image picker intent goes through
 * fileChooserLauncher and onFileIntentResult.
 */
private fun launchFileOrGallery() {
    if (scannerUtils.isDocumentScannerSupported()) {
        pickMedia.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    } else {
        val intent = scannerUtils.createImagePickerIntent()
        fileChooserLauncher.launch(intent)
    }
}

/**
 * The user first picks a document name, starting from the folder name or "", and then
 * RequestDocumentDialog opens with that name.
 */
open fun chooseDocTypeForFolder(folder: LoanDocFolder?) {
    logUtils.logEvent("SCAN_from_loan")

    DocTypeChooser.choose(
        manager = childFragmentManager,
        currentName = folder?.name ?: "",
        handler = ::showRequestDocumentDialog
    )
}

/**
 * Requires loanViewModel.currentLoanRequest to be set; the !! throws NullPointerException
 * otherwise. The folder and filter from the chooser are not passed on.
 */
private fun showRequestDocumentDialog(name: String, folder: LoanDocFolder?, docFilter: DocFilter?) {
    RequestDocumentDialog.show(
        childFragmentManager,
        loanViewModel.currentLoanRequest!!,
        loanViewModel.selectedLoanValue,
        name
    )
}

/**
 * Marking a document done opens the same reject dialog, keyed by doc.id.
 */
override fun markDone(doc: LoanDoc) {
    showRejectDialog(doc.id)
}

/**
 * Deletion always goes through the confirmation dialog first.
 */
override fun deleteDoc(doc: LoanDoc) {
    confirmDeleteDoc(doc.guid, doc.name)
}

override fun viewDoc(doc: LoanDoc) {
    viewDocument(doc, true)
}

/**
 * Only the new name is used; the chooser's folder and filter do not move the document.
 */
override fun renameDoc(doc: LoanDoc) {
    DocTypeChooser.choose(
        manager = childFragmentManager,
        currentName = doc.name,
        handler = { name, _, _ ->
            loanViewModel.renameDocument(doc.guid, name)
        }
    )
}

/**
 * The extra key follows the loan type: "loan_guid" for LOAN, "loan_app_guid" for LOAN_APP, and
 * "app_user_guid" from the selected loan's contact for any other type or a null loan request.
 * "borrower_id" is always added, even when null.
 */
override fun requestDoc(doc: LoanDoc?, borrowerID: String?) {
    logUtils.logEvent("SCAN_from_loan")

    val intent = Intent(requireContext(), DocRequestActivity::class.java)
    when (loanViewModel.currentLoanRequest?.loanType) {
        LoanType.LOAN -> intent.putExtra(
            "loan_guid",
            loanViewModel.currentLoanRequest?.guid
        )
        LoanType.LOAN_APP -> intent.putExtra(
            "loan_app_guid",
            loanViewModel.currentLoanRequest?.guid
        )
        else -> intent.putExtra(
            "app_user_guid",
            loanViewModel.selectedLoan.value?.contactID?.guid
        )
    }

    intent.putExtra(
        "borrower_id",
        borrowerID
    )

    this.docRequestLauncher.launch(intent)
}

/**
 * Started with plain startActivity, so no result comes back to this fragment.
 */
override fun openPayments(loanGuid: String, borrowerName: String, borrowerGuid: String) {
    val intent = Intent(requireContext(), BorrowerPaymentActivity::class.java)
    intent.putExtra("loanGuid", loanGuid)
    intent.putExtra("borrowerName", borrowerName)
    intent.putExtra("borrowerGuid", borrowerGuid)
    startActivity(intent)
}

// DocumentUploader names the same four actions that the sheet's buttons reach under other names.
override fun cancelUpload(doc: LoanDoc) = viewDoc(doc)

override fun retryUpload(doc: LoanDoc) = renameDoc(doc)

override fun renameDoc(doc: LoanDoc?, borrowerID: String?) = requestDoc(doc, borrowerID)

override fun shareDoc(loanGuid: String, borrowerName: String, borrowerGuid: String) =
    openPayments(loanGuid, borrowerName, borrowerGuid)

/**
 * The picked file returns through onFileIntentResult, which reads the assignment from the view
 * model rather than from selectedAssignment.
 */
fun uploadDoc(assignment: Assignment? = null, folder: LoanDocFolder? = null) {
    if (folder != null) {
        this.selectedFolder = folder
    }
    logUtils.logEvent("SCAN_chose_send_file")

    // A given assignment replaces the one in the view model. The no-argument call from the
    // override therefore leaves it untouched.
    if (assignment != null) {
        loanViewModel.selectedAssignment = assignment
    }
    fileChooserLauncher.launch(scannerUtils.createFilePickerIntent())
}

/**
 * The name is null when the folder is null, or when a limited user's folder is not accessible;
 * otherwise it is the folder name. A limited user with an accessible "Taxes" folder gets "Taxes".
 * handleExternalDoc later uses this name for documents without an assignment.
 */
override fun uploadDoc(folder: LoanDocFolder?, event: String, appUserGuid: String?) {
    selectedFolder = folder
    this.appUserGuid = appUserGuid

    loanViewModel.selectedFolderName =
        if (userPermissions.isLimitedUser() && (folder == null || !folder.isAccessible) || folder == null) {
            null
        } else {
            folder.name
        }
    trackUploadEvent(event)
    uploadDoc()
}

/**
 * Yields the same name as uploadDoc's rule, written as the opposite condition, then opens the
 * photo or image picker instead of the file picker.
 */
override fun uploadLocalPhoto(folder: LoanDocFolder?, event: String, appUserGuid: String?) {
    selectedFolder = folder
    this.appUserGuid = appUserGuid

    loanViewModel.selectedFolderName =
        if ((!userPermissions.isLimitedUser() || folder != null && folder.isAccessible) && folder != null) {
            folder.name
        } else {
            null
        }
    trackUploadEvent(event)
    launchFileOrGallery()
}

/**
 * The chosen form type and the current loan key go to CustomFormRequestSenderActivity; a RESULT_OK
 * reloads the loans.
 */
override fun showError(formType: AllowableCustomFormRequest) {
    val intent = Intent(
        requireContext(),
        CustomFormRequestSenderActivity::class.java
    )
    intent.putExtra(
        "FORM_TYPE",
        formType
    )
    intent.putExtra(
        "abstract_loan_id",
        loanViewModel.currentLoanRequest
    )
    formRequestLauncher.launch(intent)
}

/**
 * The document name is put into the confirmation message, and the guid is used only after the user
 * confirms.
 */
fun confirmDeleteDoc(docGuid: String, docName: String) {
    ConfirmationDialog.show(
        fragmentManager = childFragmentManager,
        messageValue = getString(
            ResourceIds.deleteDocConfirmation,
            docName
        ),
        confirmRes = ResourceIds.delete
    ) {
        onDocDeleteConfirmed(docGuid)
    }
}

/**
 * Handles results of activities started with request codes through the deprecated
 * startActivityForResult API; the launchers above do not come through here.
 */
@Suppress("Deprecation")
override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
) {
    super.onActivityResult(
        requestCode,
        resultCode,
        data
    )
    when (requestCode) {
        // Codes 1 and 9 are imports; only code 9 takes the view model's selected assignment. The
        // rest mirrors onFileIntentResult but also requires RESULT_OK.
        1,
        9,
        -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val assignment = if (requestCode == 9) {
                    loanViewModel.selectedAssignment
                } else {
                    null
                }

                if (selectedFolder == null && assignment == null) {
                    DocTypeChooser.chooseFolder(
                        manager = childFragmentManager,
                        userPermissions = userPermissions,
                        handler = { name, folder, docFilter ->
                            onDocTypeChosenFromIntent(data, resultCode, name, folder, docFilter)
                        }
                    )
                } else {
                    handleExternalDoc(data, resultCode, assignment, selectedFolder)
                }
            }
        }

        // Same handling as onRequestResult: 400 rejects pendingDocGuid and 600 reloads.
        3 -> {
            if (resultCode == 400) {
                showRejectDialog(loanViewModel.pendingDocGuid)
            } else if (resultCode == 600) {
                loanViewModel.loadLoans(true)
            }
        }

        4 -> {
            if (resultCode == Activity.RESULT_OK) {
                loanViewModel.loadLoans(true)
            }
        }

        // These codes reload whatever the result code is, cancels included.
        5, 6, 7, 10 -> {
            loanViewModel.loadLoans(true)
        }

        8 -> {
            if (resultCode == Activity.RESULT_OK) {
                loanViewModel.loadLoans(true)
            }
        }

        // Only a LoanRequestsFragment handles this code, and only when both the "assignment" and
        // "actionOption" extras are present; otherwise nothing happens.
        11 -> {
            if (resultCode == Activity.RESULT_OK && data != null &&
                this is LoanRequestsFragment
            ) {
                getParcelableExtraCompat(
                    data,
                    "assignment",
                    Assignment::class.java
                )?.let { assignment ->
                    getParcelableExtraCompat(
                        data,
                        "actionOption",
                        ActionOption::class.java
                    )?.let { actionOption ->
                        this.onActionSelected(
                            assignment, actionOption
                        )
                    }
                }
            }
        }

        else -> {
            // Not a supported request code.
        }
    }
}

companion object {}
}
