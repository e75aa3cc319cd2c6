/*
 * Hosts the web form screen and turns its callbacks into navigation, reloads and exit decisions.
 * It reads the error and disconnected state passed from the nav host and raises the nav host's
 * dialog flags instead of drawing dialogs itself.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import app.animation.SnuiScaffoldState
import webview.LO1003WebViewScreen

class WebViewRoute(
    private val webBridge: LO1003WebBridge,
    private val handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit,
    private val errorState: State<LO1003ViewModel.LO1003Error>,
    private val viewModel: LO1003ViewModel,
    private val checkConnection: () -> Boolean,
    private val navController: NavHostController,
    private val navHelper: LO1003WebActivity.LoanAppState,
    private val showDisconnectedBeforeExitDialogState: MutableState<Boolean>,
    private val showSaveBeforeExitDialogState: MutableState<Boolean>,
    private val disconnectedFlagState: State<Boolean>,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Each reload the view model is asked for reloads the form's page.
        val reloadRequests by viewModel.reloadRequests.collectAsState()
        // A count of zero skips the reload; any count above zero reloads when the count changes
        // and also when this destination enters composition again.
        LaunchedEffect(reloadRequests) {
            if (reloadRequests > 0) webBridge.reload()
        }
        LO1003WebViewScreen(
            webBridge,
            errorState.value,
            {
                // Clearing the error before reloading lets the screen leave its error state;
                // without a connection, only the error is cleared.
                viewModel.resetError()
                if (checkConnection()) viewModel.reload()
            },
            handleSnackbarErrors,
            { navController.navigate("BorrowerSwitcher") },
            { navController.navigate(borrowerSettingsRoute(webBridge.currentBorrower)) },
            {
                // Checked in order: a submitted form closes at once; offline without a full-screen
                // error asks about the disconnect; an unchanged form with no disconnected flag
                // closes; anything else, such as online with valuesChanged true, asks to save
                // first.
                if (navHelper.getSubmitted()) {
                    navHelper.close()
                } else if (!checkConnection() &&
                    errorState.value !is LO1003ViewModel.LO1003Error.FullScreenError
                ) {
                    showDisconnectedBeforeExitDialogState.value = true
                } else if (!webBridge.valuesChanged && !disconnectedFlagState.value) {
                    navHelper.close()
                } else {
                    showSaveBeforeExitDialogState.value = true
                }
            }
        )
    }
}
