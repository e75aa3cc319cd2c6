/*
 * Shows the services screen with three view model values, a fixed "DU" string and the credit and
 * AUS actions. Back pops one screen, and close pops to WebView and keeps it on the stack.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import services.ServicesScreen

class ServicesRoute(
    private val viewModel: LO1003ViewModel,
    private val navHelper: LO1003WebActivity.LoanAppState,
    private val navController: NavHostController,
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Each value is collected separately, so the screen redraws when any one of them changes.
        val serviceCount by viewModel.pending.collectAsState()
        val serviceStatus by viewModel.lastUpdated.collectAsState()
        val serviceMessage by viewModel.decision.collectAsState()
        ServicesScreen(
            serviceCount,
            serviceStatus,
            "DU",
            serviceMessage,
            navHelper.creditAction,
            navHelper.ausAction,
            { navController.popBackStack() },
            { navController.popBackStack("WebView", false) })
    }

}
