/*
 * Lists one editable CreditOrderForm per borrower from the shared LoanCreditViewModel, then
 * submits a credit reorder after the user confirms. onViewCreated builds the forms and wires each
 * one: its submit saves the borrower through updateBorrower, and its editMode changes toggle the
 * edit buttons on every form along with the submit button. Pressing submit sends the user into the
 * first invalid form. A confirmation dialog appears only when all forms are valid. Confirming
 * calls reorderCreditReports. Cancelling either routes to the generic error screen with a retry,
 * or restarts the hosting activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.R
import com.ralmetia.core.controllers.SNFragment
import app.credit2.CreditBorrower
import com.ralmetia.creditV2.views.CreditOrderForm
import app.ui.binding.CreditOrderCreditBinding
import app.di.ScreenVisitor
import dialogs.DialogFactory
import app.util.ViewExtensions.setMarginBottom
import common.R as CommonR

class CreditOrderCreditFragment : SNFragment() {

    /**
     * Set in onCreateView and read in the later callbacks; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CreditOrderCreditBinding

    // Shared with the other credit screens through the activity's store.
    private val viewModel: LoanCreditViewModel by activityViewModels()

    /**
     * Kept in step with the views added to creditFormsList, so the edit-mode and validity checks
     * cover exactly the displayed forms.
     */
    private val borrowerForms = mutableListOf<CreditOrderForm>()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CreditOrderCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first keeps forms from an earlier view instance out of the list when the view
        // is recreated.
        borrowerForms.clear()
        // A null borrower list adds no forms.
        viewModel.borrowers.value?.forEach { borrower ->
            val form = CreditOrderForm(requireContext(), null)
            form.setMarginBottom(resources.getDimensionPixelSize(CommonR.dimen.standard_input_space))
            form.setBorrower(borrower)
            form.setOnSubmitListener(::saveBorrower)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
            // change in any one form updates every form and the submit button.
            form.editMode.observe(viewLifecycleOwner) { onEditModeChanged(this, it) }
            borrowerForms.add(form)
            binding.creditFormsList.addView(form)
        }
        // Needs at least one form, because first() throws NoSuchElementException on an empty
        // container. Every form gets the standard bottom margin, and then only the first one's
        // margin is set back to 0.
        val firstForm = binding.creditFormsList.children.first()
        firstForm.setMarginBottom(0)
        binding.submitButton.setOnClickListener { onSaveClicked(this, it) }
    }

    private fun saveBorrower(borrower: CreditBorrower) {
        viewModel.updateBorrower(borrower)
    }

    private fun onEditModeChanged(fragment: CreditOrderCreditFragment, editMode: Boolean) {
        fragment.setFormsEditing(editMode)
    }

    /**
     * While editing, every edit button is hidden and submit is disabled; leaving edit mode
     * restores both.
     */
    private fun setFormsEditing(editMode: Boolean) {
        if (editMode) {
            borrowerForms.forEach { form -> form.hideEditButton() }
            binding.submitButton.isEnabled = false
        } else {
            borrowerForms.forEach { form -> form.showEditButton() }
            binding.submitButton.isEnabled = true
        }
    }

    private fun onSaveClicked(fragment: CreditOrderCreditFragment, view: View) {
        // Opens the first invalid form in edit mode and returns before any dialog is shown.
        borrowerForms.firstOrNull { !it.formValid }?.let { invalidForm ->
            invalidForm.enterEditMode()
            return
        }
        val title = fragment.getString(R.string.credit_pull_submit_title)
        val messageFormat = fragment.getString(R.string.credit_pull_submit)
        // The submit message is formatted with creditType as its only argument.
        val message = String.format(messageFormat, fragment.viewModel.creditType)
        val confirm = fragment.getString(R.string.credit_pull_submit_button)
        val cancel = fragment.getString(R.string.screen_title_cancel)

        DialogFactory.create(
            fragment = fragment,
            proceedCallback = { submitApplication(fragment) },
            discardCallback = { onDiscardClicked(fragment) },
            title = title,
            description = message,
            proceedText = confirm,
            discardText = cancel).show()
    }

    /**
     * Confirm path of the submit dialog.
     */
    private fun submitApplication(fragment: CreditOrderCreditFragment) {
        fragment.viewModel.reorderCreditReports()
    }

    /**
     * Cancel path: a non-empty gqlError routes to the generic error screen, and otherwise the
     * activity is restarted.
     */
    private fun onDiscardClicked(fragment: CreditOrderCreditFragment) {
        if (fragment.viewModel.statusMessage.gqlError.isNotEmpty()) {
            fragment.viewModel.statusMessage.errorTitle = fragment.getString(R.string.error_key_role_title)
            fragment.viewModel.statusMessage.errorMessage = fragment.getString(R.string.error_key_role)
            // The retry reruns the reorder and is set before navigating to the error screen.
            fragment.viewModel.retryMethod = { submitApplicationFromDialog(fragment) }
            fragment.findNavController().navigate(R.id.action_creditOrderCreditFragment_to_genericErrorFragment)
        }
        else {
            // Restart the hosting activity.
            fragment.requireActivity().finish()
            // Relaunching with the same intent starts a new activity instance, which also drops
            // the activity-scoped view model and its borrower edits.
            fragment.startActivity(fragment.requireActivity().intent)
        }
    }

    private fun submitApplicationFromDialog(fragment: CreditOrderCreditFragment) {
        fragment.viewModel.reorderCreditReports()
    }
}
