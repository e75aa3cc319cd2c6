/*
 * Collects a text message in a dialog and delivers it in one of three ways: to a callback supplied
 * by the caller, to a contact through the sharing manager, or about a loan through the loan
 * repository. The route is chosen at each send. A send callback wins; without one, a contact id
 * from the arguments is used, and failing that the loan id, which may be null. Ids reach the
 * dialog through the argument bundle and callbacks through the constructor. The dismiss callback
 * runs in onDismiss whichever handler closed the dialog.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import app.contacts.model.ContactId
import app.di.ScreenVisitor
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.contacts.cards.SharingManager
import app.util.getParcelableCompat
import app.util.showLongToast

import com.ralmetia.core.controllers.SNDialogFragment

import javax.inject.Inject

/**
 * Both callbacks are optional; when sendCallback is set the dialog calls neither repository.
 */
class SendMessageDialog(
    private val sendCallback: ((String) -> Unit)? = null,
    private val dismissCallback: (() -> Unit)? = null
) : SNDialogFragment() {
    @Inject
    lateinit var loanUtils: LoanRepository
    @Inject
    lateinit var contactUtils: SharingManager
    @Inject
    lateinit var appContext: Application

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    private fun onSendClicked(
        message: EditText,
        contactId: ContactId?,
        loanId: LoanKey?,
        di: DialogInterface,
        i: Int
    ) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // An empty message is rejected with a short toast and nothing is sent; text of only spaces
        // counts as non-empty here.
        if (message.text.toString().isEmpty()) {
            Toast.makeText(appContext, getString(ResourceIds2.messageEmpty), Toast.LENGTH_SHORT).show()
            return
        }
        // A callback supplied by the caller replaces network sending entirely, and the dialog
        // closes at once.
        if (sendCallback != null) {
            sendCallback.invoke(message.text.toString())
            dismiss()
            return
        }
        (
            if (contactId != null) {
                contactUtils.sendContactMessage(contactId, message.text.toString())
            } else {
                loanUtils.sendMessage(loanId, message.text.toString())
            }
            )
            .subscribe(
                {
                    onSent()
                },
                {
                    onSendFailed(it)
                }
            )
    }

    /**
     * Toasts here and in onSendFailed go through the application context, which does not depend on
     * the fragment still being attached.
     */
    private fun onSent() {
        logUtils.logEvent("CONTACT_send_app_message")
        appContext.showLongToast(appContext.getString(ResourceIds2.messageSent))
        dismiss()
    }

    private fun onSendFailed(e: Throwable) {
        appContext.showLongToast(appContext.getString(ResourceIds2.messageSendError))
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // retrieve the arguments supplied when this fragment was instantiated
        val loanId = requireArguments().getParcelableCompat("loan_id", LoanKey::class.java)
        val contactId = requireArguments().getParcelableCompat("contact_id", ContactId::class.java)
        val rootView = requireActivity().layoutInflater
            .inflate(LayoutIds.sendMessageDialog, null) as LinearLayout
        val message = rootView.findViewById<View>(ResourceIds.fromContactMessage) as EditText
        // Build the alert dialog using builder
        val builder = AlertDialog.Builder(activity)
        builder.setView(rootView)
        builder.setMessage(ResourceIds2.sendMessagePrompt)
            .setPositiveButton(ResourceIds2.send) { di, i ->
                onSendClicked(message, contactId, loanId, di, i)
            }
            .setNegativeButton(ResourceIds2.cancel) { _, _ ->
                onCancelClicked()
            }// Create the AlertDialog object and return it

        // Return the dialog
        val dlg = builder.create()
        // Opens the keyboard with the dialog so the message field is ready for typing.
        dlg.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        return dlg
    }

    /**
     * A dismiss callback runs before the superclass onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, including those from onSent, onSendFailed, onCancelClicked and
        // the callback branch of onSendClicked.
        if (dismissCallback != null) {
            dismissCallback.invoke()
        }
        super.onDismiss(dialog)
    }

    companion object Factory {
        /**
         * Supplies only a contact id, so sends from this dialog go to sendContactMessage.
         */
        fun newInstanceForContact(contactId: ContactId) : SendMessageDialog {
            val fragment : SendMessageDialog = SendMessageDialog()

            val args = Bundle()
            args.putParcelable("contact_id", contactId)
            args.putBoolean("for_contact", true)
            fragment.arguments = args

            return fragment
        }

        fun newInstance(
            sendCallback: ((String) -> Unit)? = null,
            dismissCallback: (() -> Unit)? = null
        ) : SendMessageDialog {
            // The bundle carries no ids, so with a null sendCallback a send goes to
            // loanUtils.sendMessage with a null loan id.
            val fragment : SendMessageDialog = SendMessageDialog(sendCallback, dismissCallback)

            val args = Bundle()

            fragment.arguments = args

            return fragment
        }
    }

}
