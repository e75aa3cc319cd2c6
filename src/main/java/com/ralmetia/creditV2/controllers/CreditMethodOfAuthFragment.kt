/*
 * Shows a Compose screen where the user picks how the selected borrower authorized a credit pull,
 * and keeps that choice in the activity-scoped LoanCreditViewModel. The fragment builds a
 * ComposeView and hands both itself and that view to AuthOptionsComposable, which reads the
 * current contact method and borrower name from the view model on each composition. Continue
 * either navigates straight to the no-authorization screen or opens a confirmation dialog.
 * Confirming asks the view model to refresh the credit report. Dismissing goes to the generic
 * error screen when statusMessage.gqlError is non-empty, and otherwise restarts the hosting
 * activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import app.R
import com.ralmetia.core.controllers.SNFragment
import app.borrower.contact.ContactMethodScreen
import app.design.Content
import app.di.ScreenVisitor
import dialogs.DialogFactory

class CreditMethodOfAuthFragment() : SNFragment() {

    // Shared with the other credit screens through the activity's store.
    private val viewModel: LoanCreditViewModel by activityViewModels()

    /**
     * Hands this fragment to the visitor so the component can inject into it.
     */
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same ComposeView is returned as the root and passed into AuthOptionsComposable,
        // which later uses it to find the navigation controller.
        val binding = ComposeView(requireContext())
        binding.setContent {
            Content {
                AuthOptionsComposable(this@CreditMethodOfAuthFragment, binding).RenderContent()
            }
        }
        return binding
    }

    internal class AuthOptionsComposable(private val fragment: CreditMethodOfAuthFragment, private val composeView: ComposeView) {

        @Composable
        fun RenderContent() {
            // The remembered state is keyed on the view model's value, so a recomposition that
            // sees a different contactMethod starts over from that value.
            val selectedOption = remember(fragment.viewModel.contactMethod) {
                mutableStateOf(fragment.viewModel.contactMethod)
            }

            // Takes the first borrower whose type equals selectedBorrowerType. With no borrower
            // list or no match the name is the empty string, and that empty name is what goes into
            // the dialog message.
            val currentBorrowerName = fragment.viewModel.borrowers.value?.firstOrNull {
                it.borrowerType == fragment.viewModel.selectedBorrowerType
            }?.fullName ?: ""

            ContactMethodScreen.ShowContactMethod(
                currentBorrowerName = currentBorrowerName,
                contactMethod = selectedOption.value,
                onOptionSelected = { onOptionSelected(fragment, selectedOption, it) },
                onContinueClicked = { onContinueClicked(fragment, composeView, currentBorrowerName) })
        }

        /**
         * Writes the local state so the selection redraws, and the view model because
         * onContinueClicked reads only the view model.
         */
        private fun onOptionSelected(fragment: CreditMethodOfAuthFragment, selectedOption: MutableState<String>, method: String) {
            selectedOption.value = method
            fragment.viewModel.contactMethod = method
        }

        private fun onContinueClicked(fragment: CreditMethodOfAuthFragment, composeView: ComposeView, currentBorrowerName: String) {
            // The "no_auth_given" code skips the confirmation dialog entirely.
            if (fragment.viewModel.contactMethod == "no_auth_given") {
                composeView.findNavController().navigate(R.id.action_creditMethodOfAuthFragment_to_creditNoAuthGivenFragment)
            } else {
                // Maps the stored code to its display label, and any unrecognized code gives an
                // empty label. For example, "phone" yields the auth_option_phone text, which is
                // lowercased before it goes into the message.
                val selectedOptionText = when (fragment.viewModel.contactMethod) {
                    "mail" -> fragment.getString(R.string.auth_option_mail)
                    "phone" -> fragment.getString(R.string.auth_option_phone)
                    "face_to_face" -> fragment.getString(R.string.auth_option_in_person)
                    "no_auth_given" -> fragment.getString(R.string.auth_option_no_auth)
                    else -> ""
                }

                val title = fragment.getString(R.string.credit_pull_verify_title)
                val messageFormat = fragment.getString(R.string.credit_pull_verify)
                // The format string takes two arguments in this order: the borrower name, then the
                // lowercased option label.
                val message = String.format(messageFormat, currentBorrowerName, selectedOptionText.lowercase())
                val confirm = fragment.getString(R.string.app_continue)
                val cancel = fragment.getString(R.string.screen_title_cancel)

                // The second argument runs on confirm and the third on cancel.
                DialogFactory.create(
                    fragment, { resetFlow(fragment) }, { onCancelAuth(fragment, composeView) }, title, message, confirm, cancel,
                ).show()
            }
        }

        private fun resetFlow(fragment: CreditMethodOfAuthFragment) {
            fragment.viewModel.refreshCreditReport()
        }

        private fun onCancelAuth(fragment: CreditMethodOfAuthFragment, composeView: ComposeView) {
            if (fragment.viewModel.statusMessage.gqlError.isNotEmpty()) {
                fragment.viewModel.statusMessage.errorTitle = fragment.getString(R.string.error_general_title)
                fragment.viewModel.statusMessage.errorMessage = fragment.getString(R.string.error_general)
                // Stores a refresh as the view model's retryMethod before navigating, so it is
                // already set when the error screen opens.
                fragment.viewModel.retryMethod = { resetFlowOnBack(fragment) }
                composeView.findNavController().navigate(R.id.action_creditMethodOfAuthFragment_to_genericErrorFragment)
            }
            else {
                // Restart the hosting activity.
                fragment.requireActivity().finish()
                // Finishing and relaunching with the same intent starts a fresh activity instance,
                // which also drops this flow's activity-scoped view model.
                fragment.startActivity(fragment.requireActivity().intent)
            }
        }

        private fun resetFlowOnBack(fragment: CreditMethodOfAuthFragment) {
            fragment.viewModel.refreshCreditReport()
        }
    }
}
