/*
 * Collects a revision request and sends it through the view model as a note for this loan.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import app.loan2.LoanKey
import revisions.RequestRevisionsScreen

class RequestRevisionsRoute(
    private val viewModel: LO1003ViewModel,
    private val loanAppId: LoanKey,
    private val navController: NavHostController,
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        val snackbarData by viewModel.snackbarData.collectAsState()
        val isSaving by viewModel.isSaving.collectAsState()

        // On success the loan details are reloaded and the screen pops; on failure nothing
        // navigates, so the user stays on this screen. isSaving drives the screen's submitting
        // state.
        RequestRevisionsScreen(onSubmit = { requestText ->
            viewModel.submitNote(loanAppId, requestText) { success ->
                if (success) {
                    viewModel.loadLoanDetails(loanAppId)
                    navController.popBackStack()
                }
            }
        }, onBack = { navController.popBackStack() }, snackbarData = snackbarData, isSubmitting = isSaving)
    }
}
