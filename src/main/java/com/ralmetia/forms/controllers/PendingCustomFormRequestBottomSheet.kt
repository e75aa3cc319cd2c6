/*
 * Shows a bottom sheet with a loan task's name and its status text. newInstance stores the task
 * details in the arguments and shows the sheet straight away. onCreateDialog inflates the layout
 * and keeps its binding, and onResume fills the binding through refresh, so the dialog must exist
 * before refresh runs. Tapping the content row dismisses the sheet.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import resources.StringIds
import app.loan2.LoanDetailItem
import app.ui.binding.StatusBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet

@Suppress("DEPRECATION")
class PendingCustomFormRequestBottomSheet : SNBottomSheet() {
    companion object {
        /**
         * Callers get back a sheet that is already showing under a fixed tag.
         */
        fun newInstance(manager: FragmentManager, loanDetailLoanTask: LoanDetailItem.LoanDetailLoanTask) : PendingCustomFormRequestBottomSheet {
            return PendingCustomFormRequestBottomSheet().apply {
                arguments = bundleOf(
                    "LOAN_DETAIL_LOAN_TASK_NAME" to loanDetailLoanTask.name,
                    "LOAN_DETAIL_TASK_STATUS_RES_ID" to loanDetailLoanTask.iconResId
                )
            }.also {
                it.show(manager, "FORM_REQUEST_BOTTOM_SHEET")
            }
        }
    }

    /**
     * Set in onCreateDialog, which runs before onResume calls refresh.
     */
    private lateinit var binding: StatusBinding

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun refresh(forceReload: Boolean) {
        val taskName = arguments?.getString("LOAN_DETAIL_LOAN_TASK_NAME")
        // getInt returns 0 for a missing key, so the default label is used only when the arguments
        // themselves are null.
        val statusLabelRes = arguments?.getInt("LOAN_DETAIL_TASK_STATUS_RES_ID") ?: StringIds.DEFAULT_STATUS_LABEL
        binding.primaryText.text = taskName
        // The resolved status label is inserted into the STATUS_FORMAT string.
        binding.secondaryText.text = getString(StringIds.STATUS_FORMAT, getString(statusLabelRes))
        // Each refresh sets the listener again, replacing the previous one.
        binding.contentRow.setOnClickListener { this.dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The content view is inflated with no parent because the dialog takes it through
        // setContentView.
        return BottomSheetDialog(requireContext()).also {
            val view = LayoutInflater.from(requireContext()).inflate(LayoutIds.PENDING_FORM_SHEET, null)
            binding = StatusBinding.bind(view)
            it.setContentView(view)
            it.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with forceReload false, so the text is rebuilt from the arguments
        // each time.
        refresh(false)
    }
}
