/*
 * Shows a dialog in which a user returns a loan app to the borrower with a typed reason and, when
 * more than one phase is complete, a choice of completed phase. The loan key travels in the
 * fragment arguments from the factory to onCreateDialog. onCreateDialog builds the dialog and also
 * starts loading the loan app, which fills the phase radio group when it arrives. Confirming sends
 * the reason text and the checked radio id through the repository. The result handlers report
 * through the activity captured at confirm time, ask a ResultListener host to reload, broadcast a
 * local reload request and dismiss.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton

import bindings.ReturnLoanAppDialogBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.ScreenVisitor
import app.loans2.LoanRepository as LoanAppRepository
import app.loan2.LoanApp
import app.loan2.LoanKey
import app.loans3.LoanType
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.util.StringHelpers
import app.util.getParcelableCompat
import app.util.showShortToast

import com.ralmetia.core.controllers.SNDialogFragment

import javax.inject.Inject

class ReturnLoanAppDialog : SNDialogFragment() {
    private lateinit var binding: ReturnLoanAppDialogBinding
    @Inject
    lateinit var repo: LoanAppRepository
    @Inject
    lateinit var application: Application
    /**
     * Activity captured when the user confirms, so the async result handlers can still show a
     * toast and reach a ResultListener; either handler sets it back to null.
     */
    private var hostActivity: Activity? = null


    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // retrieve the arguments supplied when this fragment was instantiated
        val loanId = arguments?.getParcelableCompat("loan_app_id", LoanKey::class.java)
        val inflater = requireActivity().layoutInflater
        binding = ReturnLoanAppDialogBinding.inflate(inflater)
        // The load is asynchronous, so the radio group starts empty and is filled or hidden only
        // when the loan app or an error arrives.
        repo.getLoanApp(loanId, false).subscribe(
            { bindLoanApps(inflater, it.loanApp) },
            { e ->
                onLoadError(e)
            }
        )
        // Build the alert dialog using builder
        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)
        builder.setMessage(ResourceIds2.returnLoanAppMessage)
            .setPositiveButton(ResourceIds2.confirmReturn){ _, _ ->
                onConfirmReturn(loanId)
            }.setNegativeButton(ResourceIds2.cancel) { _, _ ->
                onCancel()
            }


        // Return the dialog
        val dlg = builder.create()
        // Keeps the keyboard visible when the dialog opens, so the reason field can be typed into
        // at once.
        if (dlg.window != null) {
            dlg.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
        return dlg
    }

    private fun onConfirmReturn(loanId: LoanKey?) {
        hostActivity = activity
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val message = binding.reasonInput.text.toString()
        // The checked id is the phase value that bindLoanApps set on each radio button; RadioGroup
        // reports -1 when nothing is checked, as when the options were hidden.
        val phase = binding.optionsGroup.checkedRadioButtonId
        repo.sendLoanMessage(loanId ?: LoanKey(LoanType.LOAN_APP), message, phase).subscribe(
            {
                onReturnSuccess(it)
            },
            {
                onReturnError(it)
            }
        )
    }

    private fun onReturnSuccess(loanApp: LoanApp) {
        logUtils.logEvent("LOAN_request_borrower_revision")
        hostActivity?.let {
            it.showShortToast(ResourceIds2.returnLoanAppSuccess)
        }

        // The host reloads the returned loan app from the server.
        (hostActivity as? ResultListener)?.onReloadRequested(true)
        hostActivity = null
        // Also tells any receiver registered locally for this action to reload, going through the
        // injected application so it does not depend on the cleared host reference.
        LocalBroadcastManager.getInstance(application).sendBroadcast(
            Intent("RELOAD_REQUEST_BROADCAST_RECEIVER").putExtra(
            "RELOAD the bottom sheet?",
            true
        ))
        dismiss()
    }

    private fun onReturnError(e: Throwable) {
        hostActivity?.let {
            it.showShortToast(ResourceIds2.returnLoanAppError)
        }
        hostActivity = null
        logUtils.logError(e)
        e.printStackTrace()
        dismiss()
    }

    private fun onCancel() {
        dismiss()
    }

    private fun bindLoanApps(inflater: LayoutInflater, loanApp: LoanApp) {
        val phasesComplete = loanApp.phasesComplete
        // Example: with phasesComplete 3 and the labels for phases one and two marked completed,
        // two radio buttons are built and the first is checked; with 0 or 1 the choice is hidden
        // and no phase is checked.
        if (phasesComplete > 1) {
            binding.optionsLabel.visibility = View.VISIBLE
            binding.optionsGroup.visibility = View.VISIBLE
            // Clears buttons from an earlier bind so a repeated load does not duplicate options.
            binding.optionsGroup.removeAllViews()
            loanApp
                .phaseLabels
                .filter {
                    it.completed
                }
                .forEachIndexed { i, phaseLabel ->
                    val btn = inflater
                        .inflate(LayoutIds.phaseRadioButton,
                            binding.optionsGroup, false) as RadioButton

                    // Using the phase value as the view id lets onConfirmReturn read the chosen
                    // phase straight from checkedRadioButtonId.
                    btn.id = phaseLabel.value
                    val label: String = phaseLabel.label
                    btn.text = with(StringHelpers) { label.resolveResourceString(requireContext()) }
                    btn.isChecked = i == 0
                    binding.optionsGroup
                        .addView(btn)
                }
        } else {
            binding.optionsGroup.visibility = View.GONE
            binding.optionsLabel.visibility = View.GONE
        }
    }

    /**
     * After a failed load the phase choice is hidden, but confirming still sends the reason with
     * no phase checked.
     */
    private fun onLoadError(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
        binding.optionsGroup.visibility = View.GONE
        binding.optionsLabel.visibility = View.GONE
    }

    interface ResultListener {
        fun onReloadRequested(forceReload: Boolean)
    }

    companion object Factory {
        /**
         * Stores the key under the same "loan_app_id" argument that onCreateDialog reads back.
         */
        fun newInstance(loanId: LoanKey) : ReturnLoanAppDialog {
            val fragment : ReturnLoanAppDialog = ReturnLoanAppDialog()

            val args = Bundle()
            args.putParcelable("loan_app_id", loanId)
            fragment.arguments = args

            return fragment
        }
    }
}
