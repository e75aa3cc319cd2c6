/*
 * Bottom sheet offering actions for a single loan document, or for adding a new document to a loan
 * when no document is passed in. newInstance stores the document, loan key and optional borrower
 * id in the arguments and shows the sheet. onCreateDialog resolves a DocumentUploader handler and
 * inflates the binding, and onResume then calls reload, which reads the arguments back and shows
 * or hides each button from document state and user permissions. reload also loads the loan, and
 * bindContent adds payment and form-request rows once it arrives. Every action forwards to the
 * handler, if one was found, and dismisses the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.di.ScreenVisitor
import app.form.AllowableCustomFormRequest
import app.forms.FormRequestRepository
import res.R
import app.loan2.AssignmentStatus
import app.loan2.Loan
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loan3.DocumentUploader
import app.loan3.LoanRepository
import app.loans3.LoanType
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import databinding.DialogLoanRequirementBinding
import app.util.capitalizeFirst
import app.util.findFirstChildFragment
import app.util.getParcelableCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

class LoanRequirementBottomSheet: SNBottomSheet() {
    @Inject lateinit var logUtils: StatsLogger
    @Inject lateinit var userPermissions: UserPermissions
    @Inject lateinit var loanUtils: LoanRepository
    @Inject lateinit var formService: FormRequestRepository

    private lateinit var binding: DialogLoanRequirementBinding

    /**
     * Gates the request, cancel and assign-borrower buttons; it is re-read from the permissions on
     * every access, so each reload reflects current permissions.
     */
    private val isDocumentEditable: Boolean
        get() = userPermissions.isServicerOrTeamMember

    private val canViewMobileLoanDocs get() =
        userPermissions.hasPermission("allowViewMobileLoanDocs")

    override fun inject(appComponent: ScreenVisitor) = appComponent.visit(this)

    /**
     * Returns at once when no dialog exists yet, because the binding is only assigned in
     * onCreateDialog. When no arguments were set, doc and loanId are both null and every
     * document-specific row is hidden.
     */
    override fun reload(forceReload: Boolean) {
        val dlg = dialog ?: return
        val doc = arguments?.getParcelableCompat("DOC", LoanDoc::class.java)
        val loanId = arguments?.getParcelableCompat("LID", LoanKey::class.java)
        // The handler is told which loan is open before any view is bound, and only when a loan
        // key was passed.
        if (loanId != null) docHandler?.openDoc(loanId)

        val binding = binding

        if (doc != null) {
            binding.docNameText.visibility = View.VISIBLE
            binding.docNameText.text = doc.name
            binding.docStatusText.visibility = View.VISIBLE
            val status = getString(
                R.string.document_status_field,
                doc.status.key.capitalizeFirst(),
            )
            binding.docStatusText.text = status
            binding.docDivider.visibility = View.VISIBLE
        } else {
            binding.docNameText.visibility = View.GONE
            binding.docStatusText.visibility = View.GONE
            binding.docDivider.visibility = View.GONE
        }
        // Notes are shown only for rejected documents whose notes are not blank; a rejected
        // document with empty notes hides the row.
        if (doc != null && !doc.notes.isBlank() &&
            doc.status == AssignmentStatus.REJECTED) {
            binding.docNotesText.text = getString(R.string.document_notes, doc.notes)
            binding.docNotesText.visibility = View.VISIBLE
        } else {
            binding.docNotesText.visibility = View.GONE
        }
        // Approve needs the mobile-docs permission and a document that is either complete or
        // rejected, while reject below needs only a complete document.
        if (doc != null && (doc.isComplete || doc.status == AssignmentStatus.REJECTED) &&
            canViewMobileLoanDocs) {
            binding.approveButton.visibility = View.VISIBLE
            binding.approveButton.setOnClickListener {
                onApproveClicked(doc)
            }
        } else {
            binding.approveButton.visibility = View.GONE
        }
        if (doc != null && doc.isComplete) {
            binding.rejectButton.visibility = View.VISIBLE
            binding.rejectButton.setOnClickListener {
                onRejectClicked(doc)
            }
        } else {
            binding.rejectButton.visibility = View.GONE
        }
        if (doc != null && this.isDocumentEditable) {
            binding.requestButton.visibility = View.VISIBLE
            binding.requestButton.setOnClickListener {
                onRequestClicked(doc)
            }
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.setOnClickListener {
                onCancelClicked(doc)
            }
            binding.actionsDivider.visibility = View.VISIBLE
        } else {
            binding.requestButton.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
            binding.actionsDivider.visibility = View.GONE
        }
        // A complete document hides capture, upload and assign; every other case, including no
        // document at all, shows capture and upload.
        if (doc != null && doc.isComplete) {
            binding.takePictureButton.visibility = View.GONE
            binding.sendFileButton.visibility = View.GONE
            binding.assignBorrowerButton.visibility = View.GONE
        } else {
            // The target folder comes from the document when there is one, otherwise from the loan
            // key type; for example a null doc with a LOAN_APP key gives LoanDocFolder(loanAppID =
            // loanId). A null or other key gives null, and the buttons are still shown with that
            // null summary.
            val docSummary = doc?.toSummary() ?: when (loanId?.loanType) {
                LoanType.LOAN ->
                    LoanDocFolder(loanID = loanId)

                LoanType.LOAN_APP ->
                    LoanDocFolder(loanAppID = loanId)

                else -> null
            }
            binding.takePictureButton.visibility = View.VISIBLE
            binding.takePictureButton.setOnClickListener {
                onTakePictureClicked(doc, docSummary)
            }
            binding.sendFileButton.visibility = View.VISIBLE
            binding.sendFileButton.setOnClickListener {
                onSendFileClicked(doc, docSummary)
            }
            // Shown whenever the user can edit, even with no document, in which case renameDoc
            // receives a null document.
            if (this.isDocumentEditable) {
                binding.assignBorrowerButton.visibility = View.VISIBLE
                binding.assignBorrowerButton.setOnClickListener {
                    onAssignBorrowerClicked(doc)
                }
            } else {
                binding.assignBorrowerButton.visibility = View.GONE
            }
        }

        // bind the content
        val uname = loanUtils.loadLoan(loanId, forceReload)

        // The subscription is tracked through addDisposable; failures are only logged, so the
        // payment and form-request rows stay as they were.
        addDisposable(uname.subscribe({ loan->
                bindContent(binding, dlg, loanId, loan)
            }, { error ->
                timber.log.Timber.e(error)
            })
        )
    }

    private fun bindContent(
        binding: DialogLoanRequirementBinding,
        dlg: Dialog,
        loanId: LoanKey?,
        loan: Loan
    ) {
        // The payment button requires both permissions; losing either hides it on the next load.
        if (userPermissions.hasPermission("nexus_pay_mobile") &&
            userPermissions.hasPermission("nexus_pay_task_enabled")) {
            binding.nexusPayButton.visibility = View.VISIBLE
            binding.nexusPayButton.setOnClickListener { view ->
                submitLoanInfo(loanId, loan, view)
            }
        } else {
            binding.nexusPayButton.visibility = View.GONE
        }

        // Existing rows are cleared before adding, so the repeated reloads from onResume do not
        // duplicate them; a loan with three entries in documents yields exactly three text rows.
        if (loan.documents.isNotEmpty()) {
            val inflater = LayoutInflater.from(dlg.context)
            binding.formRequestContainer.visibility = View.VISIBLE
            binding.formRequestContainer.removeAllViews()
            for (docType in loan.documents) {
                val view = inflater.inflate(R.layout.list_item_text, binding.formRequestContainer, false)
                val button = view as TextView
                button.text = docType.buttonLabel
                button.setOnClickListener { view ->
                    onFormTypeClicked(docType, view)
                }
                binding.formRequestContainer.addView(button)
            }
        } else {
            binding.formRequestContainer.visibility = View.GONE
        }
    }

    private fun onFormTypeClicked(
        docType: AllowableCustomFormRequest,
        view: View
    ) {
        docHandler?.showError(docType)
        dismiss()
    }

    /**
     * Missing loan key, contact name or borrower guid are each replaced by an empty string before
     * being handed to the handler.
     */
    private fun submitLoanInfo(loanId: LoanKey?,
                               loan: Loan, view: View) {
        docHandler?.shareDoc(loanId?.guid ?: "",
            loan.primaryContact?.firstName ?: "",
            loan.primaryContact?.loanBorrowerGuid ?: ""
        )
        dismiss()
    }

    private fun onApproveClicked(doc: LoanDoc) {
        docHandler?.cancelUpload(doc)
        dismiss()
    }

    private fun onRejectClicked(doc: LoanDoc) {
        docHandler?.markDone(doc)
        dismiss()
    }

    private fun onRequestClicked(doc: LoanDoc) {
        docHandler?.retryUpload(doc)
        dismiss()
    }

    private fun onCancelClicked(doc: LoanDoc) {
        docHandler?.deleteDoc(doc)
        dismiss()
    }

    /**
     * The event name depends on whether the sheet was opened for an existing document; the same
     * name is passed to the handler and logged.
     */
    private fun onTakePictureClicked(doc: LoanDoc?, docSummary: LoanDocFolder?) {
        val event = if (doc == null) {
            "DOCS_add_new_take_picture"
        } else {
            "DOCS_take_picture"
        }
        docHandler?.scanDoc(docSummary, event, null)
        logUtils.logEvent(event)
        dismiss()
    }

    private fun onSendFileClicked(doc: LoanDoc?, docSummary: LoanDocFolder?) {
        val event = if (doc == null) {
            "DOCS_add_new_send_file"
        } else {
            "DOCS_send_file"
        }
        docHandler?.uploadDoc(docSummary, event, null)
        logUtils.logEvent(event)
        dismiss()
    }

    private fun onAssignBorrowerClicked(doc: LoanDoc?) {
        // The borrower id is null unless newInstance was given sharedByBorrowerId.
        docHandler?.renameDoc(doc, arguments?.getString("BORROWER_ID"))
        dismiss()
    }

    /**
     * Nullable handler that every action goes through; when it stays null, each action does
     * nothing but dismiss the sheet.
     */
    private var docHandler: DocumentUploader?

    init {
        docHandler = (activity as? DocumentUploader)
            ?: (parentFragment as? DocumentUploader)
            ?: (activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocumentUploader)
    }

    /**
     * If no handler was found yet, this prefers the result of findFirstChildFragment and otherwise
     * tries the first fragment of the activity's manager.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (docHandler == null) {
            // try to find a handler in one of the attached fragments
            docHandler = if (activity?.supportFragmentManager?.findFirstChildFragment() != null) {
                activity?.supportFragmentManager?.findFirstChildFragment() as? DocumentUploader
            } else {
                (activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment) as? DocumentUploader
            }
        }
        // Throws when the fragment is not attached to a context.
        val context = context ?: throw RuntimeException("Context not found")
        val dlg = BottomSheetDialog(context)
        val binding = DialogLoanRequirementBinding.inflate(dlg.layoutInflater)
        this.binding = binding
        dlg.setContentView(binding.root)
        // The dialog is shown here before it is returned, and the binding is stored first so
        // reload can use it.
        dlg.show()
        return dlg
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads without forcing, so the buttons and loan content are rebuilt each
        // time the sheet returns to the foreground.
        reload(false)
    }

    companion object {
        /**
         * Only non-null values are written to the arguments, so reload sees missing keys as null;
         * the sheet is shown under a fixed tag and then returned.
         */
        fun newInstance(manager: FragmentManager, loanKey: LoanKey?, doc: LoanDoc?, sharedByBorrowerId: String? = null): LoanRequirementBottomSheet {
            val bottomSheet = LoanRequirementBottomSheet()
            val args = Bundle()
            if (doc != null) {
                args.putParcelable("DOC", doc)
            }
            if (loanKey != null) {
                args.putParcelable("LID", loanKey)
            }
            if (sharedByBorrowerId != null) args.putString("BORROWER_ID", sharedByBorrowerId)
            bottomSheet.arguments = args
            bottomSheet.show(manager, "LOAN_DOC_BOTTOM_SHEET")
            return bottomSheet
        }
    }
}
