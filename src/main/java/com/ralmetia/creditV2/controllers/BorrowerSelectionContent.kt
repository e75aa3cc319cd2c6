package com.ralmetia.creditV2.controllers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.navigation.fragment.findNavController
import app.credit2.CreditBorrower
import app.design.ColorTokens
import app.graphql.ResourceIds
import resources.ResourceStrings
import app.report.BorrowerCard
import loan.model.BorrowerAuthorizationState
import dialogs.DialogFactory

@Composable
fun BorrowerSelectionContent(fragment: CreditAuthBorrowerSelectionFragment) {
    // The LiveData is observed as state, so every change to it recomposes the list
    val borrowers by fragment.viewModel.borrowers.observeAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null list renders an empty column. A divider follows every card, including the last.
        borrowers?.forEach { borrower ->
            BorrowerCard(
                borrower = borrower,
                onClick = {
                    handleItemClick(borrower, fragment)
                }
            )
            Divider(color = ColorTokens.outlineLight)
        }
    }
}

/**
 * Handles click events based on the borrower's authorization state.
 * - NONE: Select the borrower and navigate to the next step.
 * - PENDING: Show a dialog with relevant options.
 * - Other states: No action is taken.
 */
private fun handleItemClick(borrower: CreditBorrower, fragment: CreditAuthBorrowerSelectionFragment) {
    when (borrower.authorizationState) {
        BorrowerAuthorizationState.NONE -> {
            // Set the selected borrower type and reset contact method
            fragment.viewModel.selectedBorrowerType = borrower.borrowerType
            // Clears any contact method left over from an earlier borrower selection before the
            // authorization step.
            fragment.viewModel.contactMethod = ""

            // Check user permissions and navigate to the appropriate fragment
            if (fragment.userPermissions.hasPermission("remove_manual_credit_authorization")) {
                fragment.findNavController().navigate(ResourceIds.creditAuthorizationWithoutManualDestination)
            } else {
                fragment.findNavController().navigate(ResourceIds.creditAuthorizationDestination)
            }
        }
        // The borrower type is set before the dialog shows, so both dialog actions run with this
        // borrower selected.
        BorrowerAuthorizationState.PENDING -> {
            // Set the selected borrower type and show a dialog
            fragment.viewModel.selectedBorrowerType = borrower.borrowerType

            DialogFactory.create(
                fragment = fragment,
                discardCallback = { cancelRequest(fragment) },
                proceedCallback = { onContinueClick(fragment) },
                title = fragment.getString(ResourceStrings.pendingAuthorizationDialogTitle),
                description = fragment.getString(ResourceStrings.pendingAuthorizationDialogMessage, borrower.fullName),
                proceedText = fragment.getString(ResourceStrings.pendingAuthorizationDialogPositive),
                discardText = fragment.getString(ResourceStrings.pendingAuthorizationDialogNegative)
            ).show()
        }
        // Taps on these states do nothing. Null is listed so a borrower without a state is covered
        // too.
        BorrowerAuthorizationState.AUTHORIZED,
        BorrowerAuthorizationState.UNKNOWN__,
        null -> {
            // No action for these states
        }
    }
}

/**
 * Cancels the current credit authorization request.
 */
private fun cancelRequest(fragment: CreditAuthBorrowerSelectionFragment)
{
    fragment.viewModel.cancelCreditRequest()
}

/**
 * Handles the dialog's positive action.
 * If a status message is present, it shows the error screen with a retry.
 * Otherwise, it restarts the activity.
 */
private fun onContinueClick(fragment: CreditAuthBorrowerSelectionFragment) {
    // Non-empty details mean the request reported an error, so the error screen is shown instead
    // of a restart.
    if (fragment.viewModel.statusMessage.gqlError.isNotEmpty()) {
        // Set error texts and retry method
        fragment.viewModel.statusMessage.errorTitle = fragment.getString(ResourceStrings.statusErrorTitle)
        fragment.viewModel.statusMessage.errorMessage = fragment.getString(ResourceStrings.statusErrorSubtitle)
        // Stored in the shared view model. CreditErrorFragment invokes it when its retry button is
        // tapped.
        fragment.viewModel.retryMethod = { onConfirmRetry(fragment) }

        // Navigate to the error screen
        fragment.findNavController().navigate(ResourceIds.creditErrorDestination)
    } else {
        // Restart the activity if no status message is present
        fragment.requireActivity().finish()
        // finish() does not destroy the activity at once, so its intent can still relaunch the
        // flow. This also drops the activity-scoped view model.
        fragment.startActivity(fragment.requireActivity().intent)
    }
}

/**
 * Confirms the retry action by canceling the current credit request.
 */
private fun onConfirmRetry(fragment: CreditAuthBorrowerSelectionFragment) {
    // Retry repeats the cancellation of the current credit request.
    fragment.viewModel.cancelCreditRequest()
}
