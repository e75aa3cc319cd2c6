/*
 * Asks the user to confirm deleting a loan application and, on confirmation, deletes it through
 * LoanRepository. The LoanKey comes from the arguments set by newInstance and is read lazily on
 * first use. The subscription to the delete call is handed to addDisposable. Its result goes to
 * onDeleted, which broadcasts a loan-list refresh and confirms with a toast, or to onDeleteError,
 * which picks a message by error type. Both handlers end by dismissing the dialog.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import app.di.ScreenVisitor
import javax.inject.Inject
import app.loan2.LoanKey
import app.bridge2.ApplicationNotifier
import app.loans2.LoanRepository
import resources.R
import app.util.ConnectionErrors
import app.util.getParcelableCompat

class DeleteLoanAppDialog : SNDialogFragment() {
    companion object {
        fun newInstance (loanId: LoanKey): DeleteLoanAppDialog {
            val deleteLoanAppDialog = DeleteLoanAppDialog()
            val args = Bundle()
            args.putParcelable("loan_app_id", loanId)
            deleteLoanAppDialog.arguments = args
            return deleteLoanAppDialog
        }
    }

    @Inject
    lateinit var loanAppsRepo: LoanRepository

    @Inject
    lateinit var toaster: ApplicationNotifier

    /**
     * Null when the arguments or the key are missing; deleteLoanApp then shows the generic error
     * toast and does not call the repository.
     */
    val loanId: LoanKey? by lazy {
        arguments?.getParcelableCompat("loan_app_id", LoanKey::class.java)
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    private fun deleteLoanApp() {
        loanId?.let {
            val deleteDisposable = loanAppsRepo.deleteLoanApp(it)
                .subscribe(
                    ::onDeleted,
                    ::onDeleteError
                )
            addDisposable(deleteDisposable)
        } ?: run {
            toaster.showToast(getString(R.string.something_went_wrong_please_try_again))
        }
    }

    /**
     * The refresh broadcast is sent only when the host activity is an SNAppCompatActivity;
     * otherwise only the toast and the dismiss happen.
     */
    private fun onDeleted() {
        (activity as? SNAppCompatActivity)?.sendLocalBroadcast("REFRESH_LOAN_LIST_FRAGMENT")
        toaster.showToast(getString(R.string.loan_app_deleted))
        dismiss()
    }

    private fun onDeleteError(e: Throwable) {
        // Connection failures get the configured message, and every other error gets the generic
        // retry toast.
        if (ConnectionErrors.isConnectionError(e)) {
            toaster.showConfigMessage()
        } else {
            toaster.showToast(getString(R.string.something_went_wrong_please_try_again))
        }
        dismiss()
    }

    private fun onPositive() {
        deleteLoanApp()
    }

    private fun onNegative() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity).apply {
            setMessage(R.string.are_you_sure_you_want_to_delete_this_application)
            setPositiveButton(R.string.delete ) { _, _ ->
                onPositive()
            }
            setNegativeButton(R.string.cancel) { _, _ ->
                onNegative()
            }
        }
        return builder.create().apply {
            // Asks the window to show the soft keyboard when the dialog appears.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
