/*
 * Shows a request-authorization screen for the borrower whose type equals the view model's
 * selected type, and collects a free-text description. The button opens a confirmation dialog that
 * is given two callbacks. saveInputText orders the credit pull with the current text.
 * onConfirmAction either sets up a retry and navigates to the request flow when
 * statusMessage.gqlError is non-empty, or restarts the hosting activity. Shared state lives in the
 * activity-scoped view model.
 */
package com.ralmetia.creditV2.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import app.ui.binding.CreditRequestAuthBinding
import app.di.ScreenVisitor
import dialogs.DialogFactory
import app.credit2.CreditBorrower
import res.R

class CreditRequestAuthFragment : SNFragment() {
    /**
     * Scoped to the activity, so this is the same instance that other fragments of that activity
     * read and write.
     */
    private val viewModel by activityViewModels<LoanCreditViewModel>()
    private lateinit var binding: CreditRequestAuthBinding

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CreditRequestAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If borrowers has no value yet, or no entry has the selected type, selectedBorrower is
        // null and the format argument is null. The same value is captured by the click listener
        // below.
        val selectedBorrower = viewModel.borrowers.value?.find {
            it.borrowerType == viewModel.selectedBorrowerType
        }
        val textToDisplay = String.format(
            getString(R.string.create_a_credit_request_request_auth_top_text),
            selectedBorrower?.fullName
        )
        binding.requestAuthTopText.text = textToDisplay
        // Uses the root view's window token, so the keyboard closes when focus moves from the
        // description field to any other control.
        binding.requestAuthDescriptionInput.setOnFocusChangeListener { focusView, hasFocus ->
            hideKeyboardOnFocusLost(view, focusView, hasFocus)
        }
        binding.requestAuthButton.setOnClickListener {
            showAuthDialog(selectedBorrower, it)
        }
    }

    /**
     * Function that hides keyboard on focus leave
     */
    private fun hideKeyboardOnFocusLost(
        view: View,
        focusView: View,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Function that displays request authorization confirmation dialog
     */
    private fun showAuthDialog(selectedBorrower: CreditBorrower?, view: View) {
        // Authorizing orders the pull with the typed text; the other button runs onConfirmAction.
        DialogFactory.create(
            this,
            ::saveInputText,
            ::onConfirmAction,
            getString(R.string.request_authorization_title),
            String.format(
                getString(R.string.request_authorization_confirm_text),
                selectedBorrower?.fullName
            ),
            getString(R.string.request_authorization_authorize_button_title),
            getString(R.string.request_authorization_do_not_authorize_button_title)
        ).show()
    }


    /**
     * Orders the credit pull with the typed request authorization text
     */
    private fun saveInputText() {
        viewModel.orderCreditPull(binding.requestAuthDescriptionInput.text.toString())
    }

    /**
     * Prepares a retry of the credit pull and opens the request flow, or restarts the activity
     */
    private fun onConfirmAction() {
        // A non-empty gqlError selects the retry path. Otherwise the activity is finished and
        // started again with its own intent.
        if (viewModel.statusMessage.gqlError.isNotEmpty()) {
            viewModel.statusMessage.errorTitle = getString(R.string.credit_request_status_title)
            viewModel.statusMessage.errorMessage = getString(R.string.credit_request_status_message)
            // The text is read now and captured by the lambda, so a later retry sends what was
            // typed at this moment even if the field changes or this view is gone.
            val requestAuthDescription = binding.requestAuthDescriptionInput.text.toString()
            viewModel.retryMethod = {
                saveDescription(requestAuthDescription)
            }
            findNavController().navigate(R.id.action_requestAuth_to_requestFlow)
        } else {
            this.requireActivity().finish()
            startActivity(this.requireActivity().intent)
        }
    }

    /**
     * Reached only through retryMethod, and it orders the pull with the captured text rather than
     * the live field.
     */
    private fun saveDescription(requestAuthDescription: String) {
        viewModel.orderCreditPull(requestAuthDescription)
    }
}
