/*
 * Shows a bottom sheet with two download choices: one for a payroll document and one for a paystub
 * document. Both document ids travel in the fragment arguments that show sets. onCreateDialog
 * builds the dialog around the inflated layout and binds it. onResume then calls refresh, which
 * reads both ids and wires the close button and both content groups. Each choice asks the parent
 * VOIEPageFragment to download the matching document and then dismisses the sheet, so the sheet
 * only works as a child of that fragment.
 */
package com.ralmetia.verification.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.PlayerControlBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import app.util.ViewExtensions.setClickListenerForAll

class VOIEViewReportBottomSheet : SNBottomSheet() {

    companion object {

        /**
         * The argument keys must match the ones refresh reads; the tag names this sheet in the
         * given FragmentManager.
         */
        fun show(fragmentManager: FragmentManager, payrollDocGuid: String, paystubDocGuid: String) {
            VOIEViewReportBottomSheet().apply {
                arguments = bundleOf(
                    "PAYROLL_DOC_GUID" to payrollDocGuid,
                    "PAYSTUB_DOC_GUID" to paystubDocGuid,
                )
            }.show(fragmentManager, "VOIE_VIEW_REPORT_BOTTOM_SHEET")
        }
    }

    private lateinit var binding: PlayerControlBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's context comes from the parent fragment, so creating the dialog already
        // throws if the sheet has no VOIEPageFragment parent.
        val dialog = BottomSheetDialog(requirePayrollFragment().hostActivity)
        val view = LayoutInflater.from(activity).inflate(LayoutIds.viewReportBottomSheet, null)
        dialog.setContentView(view)
        binding = PlayerControlBinding.bind(view)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The listeners are wired again on every resume; forceReload is not used by refresh.
        refresh(false)
    }

    override fun refresh(forceReload: Boolean) {
        if (dialog == null) {
            return
        }
        // If either id is missing, refresh returns before any listener is set, so even the close
        // button stays inactive.
        val payrollDocGuid = arguments?.getString("PAYROLL_DOC_GUID") ?: return
        val paystubDocGuid = arguments?.getString("PAYSTUB_DOC_GUID") ?: return

        // bindings
        binding.closeButton.setOnClickListener(::dismissSheet)

        // content
        binding.groupLeft.setClickListenerForAll {
            onPayrollClicked(payrollDocGuid, it)
        }
        binding.groupRight.setClickListenerForAll {
            onPaystubClicked(paystubDocGuid, it)
        }
    }

    private fun dismissSheet(view: View) {
        dismiss()
    }

    private fun onPayrollClicked(payrollDocGuid: String, view: View) {
        requirePayrollFragment().downloadLoanDoc(payrollDocGuid)
        dismiss()
    }

    private fun onPaystubClicked(paystubDocGuid: String, view: View) {
        requirePayrollFragment().downloadLoanDoc(paystubDocGuid)
        dismiss()
    }

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * requireParentFragment throws IllegalStateException when there is no parent, and error throws
     * the same type when the parent is some other fragment.
     */
    fun requirePayrollFragment(): VOIEPageFragment {
        val parent = requireParentFragment()
        return parent as? VOIEPageFragment ?: run {
            error("Fragment created on wrong fragment")
        }
    }
}
