/*
 * Shows the loan app history for the overview held by the shared SylaVioViewModel. Content finds
 * the view model the same way as the other loan details screens, collects its state, and passes
 * sylaVio?.loanAppHistory to HistoryLogScreen; back pops the stack. It loads nothing itself, so
 * the logs are only those of an overview already in that instance, and they are null when there is
 * no overview.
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
import history.HistoryLogScreen

class LoanDetailsTopBarScreen(private val navController: NavHostController) {
    @Composable
    fun Content(navBackStack: NavBackStackEntry) {

        val router = navController

        // Share the view model with the parent graph's back stack entry when it can be found.
        val parentRoute = navBackStack.destination.parent?.route
        // If the parent entry cannot be found, this falls back to a fresh entry-scoped instance
        // that has no overview loaded, so logs is null.
        val sharedViewModel: SylaVioViewModel = if (parentRoute == null) {
            viewModel()
        } else {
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
        val autoverModifier = Modifier.systemBarsPaddingWithColor()

        // Reading formState.value during composition subscribes this screen, so the list
        // recomposes when the shared state changes, for example after a reload.
        HistoryLogScreen(
            modifier = autoverModifier,
            logs = readFormState(formState).sylaVio?.loanAppHistory,
            onBack = {
                navController.popBackStack()
            }
        )
    }

    private fun readFormState(
        formState: State<SylaVioState>,
    ) = formState.value

    @Composable
    private fun rememberFormState(
        viewModel: SylaVioViewModel,
    ) = viewModel.state.collectAsState()
}
