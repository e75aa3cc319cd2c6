/*
 * Shows the letters screen with two view model values, paired with the prequal and preapproval
 * actions from the activity state. Back pops one screen, while close pops straight to WebView and
 * keeps it on the stack.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import app.letters2.LettersScreen

class LettersRoute(
    val viewModel: LO1003ViewModel,
    val navHelper: LO1003WebActivity.LoanAppState,
    val navController: NavHostController,
) {


    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Both flows are collected, so the screen redraws when either one changes.
        val letterStatus by viewModel.submittedDate.collectAsState()
        val letterMessage by viewModel.dueDate.collectAsState()
        LettersScreen(
            letterStatus,
            navHelper.prequalAction,
            letterMessage,
            navHelper.preapprovalAction,
            { navController.popBackStack() },
            { navController.popBackStack("WebView", false) })
    }
}
