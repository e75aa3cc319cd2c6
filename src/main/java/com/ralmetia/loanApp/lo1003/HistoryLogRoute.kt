/*
 * Shows the loan's history log from the view model and pops one screen on back.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import history.HistoryLogScreen

class HistoryLogRoute(
    private val viewModel: LO1003ViewModel,
    private val navController: NavHostController,
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        // BorrowerSettingsRoute fills this log by calling loadLoanDetails just before it navigates
        // here; a null value goes to the screen unchanged.
        val logs by viewModel.historyLog.collectAsState()
        HistoryLogScreen(logs, onBack = {
            navController.popBackStack()
        })
    }
}
