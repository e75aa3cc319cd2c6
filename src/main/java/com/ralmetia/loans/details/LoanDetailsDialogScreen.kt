/*
 * Shows the revision-request form for a loan, using the same SylaVioViewModel as the other loan
 * details screens so it can read the overview they already loaded. Content finds that view model,
 * collects its state and snackbar flows as Compose State, and passes them to ShowRevisionRequest.
 * A send click reads the current state, takes the loan app guid and calls submitRejection with the
 * typed message. A saved result marks the view model loading and pops the back stack, while back
 * pops without sending.
 */
package com.ralmetia.loans.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.forms3.systemBarsPaddingWithColor
import sylavio.SylaVioState
import sylavio.SylaVioViewModel
import app.revision.ShowRevisionRequest
import app.animation.SnuiSnackbarData

class LoanDetailsDialogScreen(private val navController: NavHostController) {
    @Composable
    fun Content(navBackStack: NavBackStackEntry) {

        val router = navController

        // Share the view model with the parent graph's back stack entry when it can be found.
        val parentRoute = navBackStack.destination.parent?.route
        // With no parent graph, viewModel() is scoped to this entry alone, so the screen gets a
        // fresh instance that holds no loaded overview.
        val sharedViewModel: SylaVioViewModel = if (parentRoute == null) {
            viewModel()
        } else {
            // Keyed on navBackStack so the lookup runs once per entry; getBackStackEntry throws
            // when the route is not on the back stack, and null then falls back to an entry-scoped
            // view model.
            val parentEntry = remember(navBackStack) {
                try {
                    router.getBackStackEntry(parentRoute)
                } catch (e: Exception) {
                    null
                }
            }
            if (parentEntry != null) viewModel(viewModelStoreOwner = parentEntry) else viewModel()
        }

        val formState = rememberFormState(sharedViewModel)
        val loanState = rememberLoanState(sharedViewModel)

        val modifier = Modifier.systemBarsPaddingWithColor()

        // Sending is off while the submission loads.
        ShowRevisionRequest(
            modifier = modifier,
            sendRevisionRequestClicked = { message ->
                submitLoanId(sharedViewModel, readFormState(formState), message)
            },
            backClicked = { dismissScreen() },
            snackbarData = readLoanState(loanState),
            sendEnabled = !readFormState(formState).loading,
        )
    }

    private fun readLoanState(loanState: State<SnuiSnackbarData?>) =
        loanState.value

    private fun readFormState(
        formState: State<SylaVioState>,
    ) = formState.value

    @Composable
    private fun rememberFormState(
        viewModel: SylaVioViewModel,
    ) = viewModel.state.collectAsState()

    @Composable
    private fun rememberLoanState(
        viewModel: SylaVioViewModel,
    ) = viewModel.snackbar.collectAsState()

    private fun submitLoanId(
        viewModel: SylaVioViewModel,
        sylaVioState: SylaVioState,
        id: String
    ) {
        // If the state has no sylaVio or no loanApp, an empty string is passed as the loan id
        // rather than skipping the call.
        val loanId = sylaVioState.sylaVio?.loanApp?.guid ?: ""
        // The typed message arrives under the name id and becomes the second argument; the lambda
        // receives whether the submission was saved.
        viewModel.submitRejection(loanId, id) { saved ->
            onSaveResult(viewModel, saved)
        }
    }

    private fun onSaveResult(viewModel: SylaVioViewModel, saved: Boolean) {
        // Only a true result closes the screen, so a failed save leaves the form open with the
        // message still there.
        if (saved) {
            // This runs on the shared instance before the pop, so the screen underneath reads the
            // changed state when it is shown again.
            viewModel.setLoading(true)
            navController.popBackStack()
        }
    }

    private fun dismissScreen() {
        navController.popBackStack()
    }
}
