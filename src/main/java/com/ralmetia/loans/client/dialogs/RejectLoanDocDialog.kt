/*
 * Dialog asking for a rejection reason and reporting the outcome through a callback. newInstance
 * stores the callback on the instance and shows the dialog; onCreateDialog builds an AlertDialog
 * around a text field and focuses it shortly afterwards. The OK and Cancel buttons set confirmed
 * and dismiss, and onDismiss then delivers the flag and the typed reason to the callback.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.di.ScreenVisitor
import res.R
import app.util.ViewExtensions.hideKeyboard
import app.util.ViewExtensions.showKeyboard
import com.ralmetia.core.controllers.SNDialogFragment

class RejectLoanDocDialog: SNDialogFragment() {
    override fun injectComponent(component: ScreenVisitor) = component.visit(this)

    private var reasonInput: EditText? = null
    private var docName: String? = null
    private var resultCallback: ((Boolean, String)->Unit)? = null
    /**
     * Starts false, so a dismissal that goes through neither button reports false to the callback.
     */
    private var confirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.modal_edit_text_view, null)
        val textView = view.findViewById<View>(R.id.et) as EditText
        this.reasonInput = textView
        textView?.setHint(getString(R.string.rejection_reason))
        val dlg = this
        // Focusing is posted to the main looper with a 100 ms delay instead of being run directly
        // while the dialog is still being built.
        Handler(Looper.getMainLooper()).postDelayed( {
            focusInput(dlg)
        }, 100)
        val builder = AlertDialog.Builder(this.activity)
        builder.setView(view)
            .setMessage(R.string.modal_reject_job_message)
            .setPositiveButton(R.string.ok) { dialog_, id ->
                onPositiveClicked(dlg, dialog_, id)
            }
            .setNegativeButton(R.string.cancel) { dialog_, id ->
                onNegativeClicked(dlg, dialog_, id)
            }
        val dialog = builder.create()
        return dialog
    }

    /**
     * Runs on every dismissal, not only the button paths; the reason is an empty string when the
     * input is absent, and nothing is reported when no callback was given.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val reason = reasonInput?.text?.toString() ?: ""
        resultCallback?.invoke(confirmed, reason)
    }

    private fun focusInput(dlg: RejectLoanDocDialog) {
        reasonInput?.showKeyboard()
    }

    /**
     * confirmed must be set before dismiss, because onDismiss reads it to build the callback
     * result.
     */
    private fun onPositiveClicked(dlg: RejectLoanDocDialog, dialog: DialogInterface, id: Int) {
        reasonInput?.hideKeyboard()
        confirmed = true
        dismiss()
    }

    private fun onNegativeClicked(dlg: RejectLoanDocDialog, dialog: DialogInterface, id: Int) {
        reasonInput?.hideKeyboard()
        confirmed = false
        dismiss()
    }

    companion object {
        fun newInstance(manager: FragmentManager, docName: String?, resultCallback: ((Boolean, String)->Unit)?): RejectLoanDocDialog {
            val modal = RejectLoanDocDialog()
            modal.docName = docName
            modal.resultCallback = resultCallback
            modal.show(manager, "RejectLoanDoc")
            return modal
        }
    }
}
