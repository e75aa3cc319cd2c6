/*
 * Shows the settings screen for one borrower, chosen by the borrowerType navigation argument, and
 * wires its buttons to navigation, the web bridge and the view model. The borrower comes from the
 * web bridge. History, loading and snackbar state are collected from the view model, so the screen
 * recomposes when they change. The delete flag belongs to the nav host, which draws the delete
 * dialog.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import borrower.BorrowerSettingsScreen
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import app.loan2.LoanKey
import app.model.BorrowerType as LO1003BorrowerType

class BorrowerSettingsRoute(
    val webBridge: LO1003WebBridge,
    val viewModel: LO1003ViewModel,
    val navHelper: LO1003WebActivity.LoanAppState,
    val loanAppId: LoanKey,
    val showDeleteAppDialogState: MutableState<Boolean>,
    val navController: NavHostController,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        val borrowerType = entry.arguments?.getString("borrowerType") ?: throw Exception("TODO")

        // A CO_BORROWER request falls back to the primary borrower when the bridge has no
        // co-borrower, so the screen still has someone to show.
        val borrower = when (LO1003BorrowerType.valueOf(borrowerType)) {
            LO1003BorrowerType.BORROWER -> webBridge.borrower
            LO1003BorrowerType.CO_BORROWER -> webBridge.coBorrower ?: webBridge.borrower
            LO1003BorrowerType.UNKNOWN -> throw Exception("TODO")
        }

        val historyLog by viewModel.historyLog.collectAsState()
        val isBorrowerSettingsLoading by viewModel.isPending.collectAsState()
        val snackbarData by viewModel.snackbarData.collectAsState()

        // A null log and an empty log both count as having no history.
        val hasHistoryLog = historyLog?.isNotEmpty() ?: false

        // Deleting is only offered when the app allows it.
        val onDeleteApp: (() -> Unit)? = if (navHelper.getAllowDelete()) {
            // remember keeps one lambda instance across recompositions; the call only raises the
            // shared flag, and the nav host draws the dialog.
            remember { { showDeleteAppDialogState.value = true } }
        } else {
            null
        }

        BorrowerSettingsScreen(
            loanAppId,
            borrower,
            { navController.navigate("BorrowerSwitcher") },
            navHelper.chatAction,
            navHelper::dialPhone,
            navHelper::sendEmail,
            navHelper.hasCredit(),
            { navController.navigate("Services") },
            navHelper.hasPreapproval(),
            { navController.navigate("Letters") },
            {
                // Loan details are requested before navigating, so Notes and HistoryLog read state
                // that is already being refreshed.
                viewModel.loadLoanDetails(loanAppId)
                navController.navigate("Notes")
            },
            hasHistoryLog,
            {
                viewModel.loadLoanDetails(loanAppId)
                navController.navigate("HistoryLog")
            },
            onDeleteApp,
            { navController.popBackStack() },
            isBorrowerSettingsLoading,
            {
                // Clearing first keeps the current snackbar from carrying over to the revisions
                // screen, which collects the same snackbarData flow.
                viewModel.clearSnackbar()
                navController.navigate("RequestRevisions")
            },
            snackbarData
        )
    }
}
