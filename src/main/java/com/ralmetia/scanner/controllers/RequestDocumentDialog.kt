/*
 * Dialog for asking a loan's borrower for a document. show() packs the loan key, the contact's
 * display name and a suggested document name into the arguments. onCreateDialog builds the form
 * from them and checks the name on each send tap. send() posts a LoanRequirementRequest through
 * the gateway service on an IO thread and handles the reply on the main thread. Success shows a
 * toast and closes the dialog; failure logs, shows a toast and leaves the form open.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.api.ServiceProvider
import app.contact.AppUserContact
import app.di.ScreenVisitor
import app.loan2.LoanKey
import app.loan2.LoanRequirementRequest
import com.ralmetia.R
import com.ralmetia.core.controllers.SNDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Asks the borrower of a loan for a document: the name chosen in the doc type chooser can be
 * edited, a note added, and the request is sent as a push notification and/or an email
 * (LoanApi.requestLoanDocument).
 */
class RequestDocumentDialog : SNDialogFragment() {
    /**
     * Filled through injectComponent and read only in send().
     */
    @Inject
    lateinit var snServiceProvider: ServiceProvider

    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Inflated without a parent because setView below places it in the dialog's own container.
        val view = requireActivity().layoutInflater.inflate(R.layout.docs_request_document, null)
        val nameInput = view.findViewById<EditText>(R.id.docs_request_name)
        val messageInput = view.findViewById<EditText>(R.id.docs_request_message)
        val pushBox = view.findViewById<CheckBox>(R.id.docs_request_push)
        val emailBox = view.findViewById<CheckBox>(R.id.docs_request_email)
        nameInput.setText(args.getString(ARG_NAME, ""))
        // The borrower's name, when known, tells whom the request goes to.
        val borrower = args.getString(ARG_CONTACT_NAME)
        // A missing or blank borrower name falls back to the title without a recipient.
        val title = if (borrower.isNullOrBlank()) getString(R.string.docs_request_document_title)
            else getString(R.string.docs_request_document_title_to, borrower)

        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setView(view)
            .setPositiveButton(R.string.docs_request_send, null)
            .setNegativeButton(R.string.docs_request_cancel) { _, _ -> dismiss() }
            .create()
        // The send button is wired after showing, so an empty name keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = nameInput.text.toString().trim()
                if (name.isEmpty()) {
                    nameInput.error = getString(R.string.docs_request_name_required)
                    return@setOnClickListener
                }
                // Name and note are trimmed before sending, while both checkbox states go as they
                // stand; each tap that passes the name check starts its own request.
                send(LoanRequirementRequest(name, messageInput.text.toString().trim(), pushBox.isChecked, emailBox.isChecked))
            }
        }
        return dialog
    }

    private fun send(request: LoanRequirementRequest) {
        // Without a loan key in the arguments nothing is sent and the dialog stays open.
        val loanKey = requireArguments().getParcelable<LoanKey>(ARG_LOAN_KEY) ?: return
        // The application context outlives this fragment, so the toasts below still show when the
        // reply arrives after the dialog is gone.
        val appContext = requireContext().applicationContext
        addDisposable(
            snServiceProvider.gatewayService.requestLoanDocument(loanKey.guid, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Toast.makeText(appContext, R.string.docs_request_sent, Toast.LENGTH_SHORT).show()
                        // Allowing state loss lets the dismissal go through even when the reply
                        // arrives after the activity has saved its state.
                        dismissAllowingStateLoss()
                    },
                    { error ->
                        logUtils.logError(error)
                        Toast.makeText(appContext, R.string.docs_request_failed, Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    companion object {
        private const val ARG_LOAN_KEY = "LOAN_KEY"
        private const val ARG_CONTACT_NAME = "CONTACT_NAME"
        private const val ARG_NAME = "DOC_NAME"

        fun show(fragmentManager: FragmentManager, loanKey: LoanKey, contact: AppUserContact?, name: String): RequestDocumentDialog =
            RequestDocumentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_LOAN_KEY, loanKey)
                    // A null contact stores a null name, which gives the generic title.
                    putString(ARG_CONTACT_NAME, contact?.displayName)
                    putString(ARG_NAME, name)
                }
                show(fragmentManager, "RequestDocument")
            }
    }
}
