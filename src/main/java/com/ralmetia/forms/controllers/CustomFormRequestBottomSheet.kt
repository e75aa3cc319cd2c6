/*
 * Bottom sheet that summarises one custom form request and offers up to two actions. newInstance
 * stores the request GUID, and an optional loan key, in the arguments and shows the sheet.
 * onCreateDialog inflates the binding, and each onResume calls refresh, which loads the request
 * and passes it to bindForm; a load error or a completed stream closes the sheet. Either action
 * forwards the request to the first SheetListener that findParentListener finds and then dismisses
 * the sheet.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.bridge2.ApplicationNotifier
import app.di.ScreenVisitor
import app.form.CustomFormRequest
import app.forms.FormRequestRepository
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.ui.binding.InfoGridBinding
import app.util.hide
import app.util.show
import app.util.unsafeLazy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import javax.inject.Inject
import timber.log.Timber

class CustomFormRequestBottomSheet : SNBottomSheet() {
    @Inject lateinit var formRequestsRepo: FormRequestRepository
    @Inject lateinit var toaster: ApplicationNotifier

    /**
     * Assigned in onCreateDialog; bindForm writes to it, and refresh only loads once the dialog
     * exists.
     */
    private lateinit var binding: InfoGridBinding
    private val requestGuidLazy: String by unsafeLazy { readRequestGuid() }

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun readRequestGuid(): String {
        // Requires the REQUEST_GUID argument: newInstance puts it only for a non-null formRequest,
        // and without it the !! throws on first access.
        return arguments?.getString("REQUEST_GUID")!!
    }

    private fun bindForm(formRequest: CustomFormRequest) {
        binding.value3.text = formRequest.name
        binding.value5.text = getString(ResourceIds2.formRequestStatus, formRequest.status)
        // Every optional view is hidden first, so a rebind after refresh does not keep visibility
        // left over from earlier data.
        binding.label1.hide()
        binding.value1.hide()
        binding.value6.hide()
        binding.value2.hide()
        binding.divider.hide()
        // For a completed request label1 shows the borrower label; value1 shows the coborrower
        // label only when hasCoborrower is also true.
        if (formRequest.completed) {
            binding.label1.show()
            binding.label1.text = formRequest.borrowerLabelKey
            if (formRequest.hasCoborrower) {
                binding.value1.show()
                binding.value1.text = formRequest.coborrowerLabelKey
            }
        }
        // The divider is shown if either action is available, whether the loan-document action
        // here or the change action below.
        if (formRequest.completedLoanDoc != null) {
            binding.divider.show()
            binding.value6.show()
            binding.value6.setOnClickListener { onSubmitClicked(formRequest, it) }
        }
        if (formRequest.allowChanges) {
            binding.divider.show()
            binding.value2.show()
            binding.value2.setOnClickListener { onSelectClicked(formRequest, it) }
        }
    }

    private fun onSubmitClicked(formRequest: CustomFormRequest, @Suppress("UNUSED_PARAMETER") v: View) {
        // value6 gets this listener only when completedLoanDoc was non-null at bind time. If no
        // listener is found the sheet is still dismissed.
        findParentListener()?.onLoanSelected(formRequest.completedLoanDoc!!.toSummary())
        dismiss()
    }

    private fun onSelectClicked(formRequest: CustomFormRequest, @Suppress("UNUSED_PARAMETER") v: View) {
        findParentListener()?.onFormSelected(formRequest)
        dismiss()
    }

    /**
     * Checks, in order, the host activity, the parent fragment and the last fragment in the
     * activity's support fragment manager, and returns the first one that implements
     * SheetListener. A null activity or parent fails the is check and is skipped.
     */
    private fun findParentListener(): SheetListener? {
        activity.let {
            if (it is SheetListener)
                return it
        }
        parentFragment
            .let {
                if (it is SheetListener)
                    return it
            }
        activity?.let { activity ->
            val parentListener = activity.supportFragmentManager.fragments.lastOrNull() as? SheetListener
            if (parentListener != null)
                return parentListener
        }
        return null
    }

    override fun refresh(forceReload: Boolean) {
        // Skips loading until onCreateDialog has run; otherwise bindForm would use an unassigned
        // binding.
        if (dialog == null)
            return
        // Follows RxJava's handler order: the first handler binds each result, the second reports
        // errors, and the third, dismiss, closes the sheet when the stream completes.
        addDisposable(formRequestsRepo.loadRequest(requestGuidLazy, forceReload)
            .subscribe(::bindForm, this::showLoadError, ::dismiss))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(LayoutIds.customFormRequestBottomSheet, null)
        binding = InfoGridBinding.bind(view)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // false passes through as forceReload on every resume.
        refresh(false)
    }

    private fun showLoadError(throwable: Throwable) {
        // Reports the failure, logs it, then closes the sheet, so an unloaded sheet is never left
        // showing.
        toaster.showLongToast(getString(ResourceIds2.formRequestLoadError))
        Timber.e(throwable)
        dismiss()
    }

    /**
     * Implemented by whichever host should receive the sheet's actions: onFormSelected for
     * changing the form, and onLoanSelected with the summary of the completed loan document.
     */
    interface SheetListener {
        fun onFormSelected(formRequest: CustomFormRequest)
        fun onLoanSelected(loanDoc: LoanDocFolder)
    }

    companion object {
        fun newInstance(
            manager: FragmentManager,
            loanKey: LoanKey?,
            formRequest: CustomFormRequest?
        ): CustomFormRequestBottomSheet {
            val bottomSheet = CustomFormRequestBottomSheet()
            bottomSheet.arguments = Bundle().apply {
                if (formRequest != null) {
                    putString("REQUEST_GUID", formRequest.guid)
                }
                if (loanKey != null) {
                    // Stored with the arguments, but no code in this class reads it.
                    putParcelable("abstract_loan_id", loanKey)
                }
            }
            // The sheet is already being shown when it is returned.
            bottomSheet.show(manager, "FORM_REQUEST_BOTTOM_SHEET")
            return bottomSheet
        }
    }
}
