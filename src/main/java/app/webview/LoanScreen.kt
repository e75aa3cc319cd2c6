/*
 * Builds the loan screen as a scaffold. Its top bar shows the bridge's current borrower, and its
 * content stacks a spinner or a full-screen error above the loan web view. The form state and the
 * web view client come from the bridge and are remembered once, then passed with a new chrome
 * client to Lo1003WebView. Retrying an error reloads through the bridge and then clears the
 * errors.
 */
package app.webview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.animation.rememberSnuiScaffoldState
import app.borrower.ui.BorrowerScreen
import app.error.ErrorScreen
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge

object LoanScreen {
    
    @Composable
    fun Screen(
        webBridge: LO1003WebBridge,
        error: LO1003ViewModel.LO1003Error,
        clearErrors: () -> Unit,
        snuiScaffoldState: @Composable SnuiScaffoldState.() -> Unit = {},
        titleClicked: () -> Unit,
        overflowClicked: () -> Unit,
        exitClicked: () -> Unit
    ) {
        // Always enabled. The web view's own handler is composed later inside the content and
        // takes the press while the page can go back; otherwise exitClicked runs.
        BackHandler(enabled = true) {
            exitClicked()
        }
        
        val snuiState = rememberSnuiScaffoldState()
                
        // Runs the caller's configuration on the remembered state during every composition, before
        // the scaffold reads it.
        snuiState.snuiScaffoldState()
        SnuiScaffold(
            scaffoldState = snuiState,
            topBar = { state ->
                BorrowerScreen.showScreen(
                    borrower = webBridge.getCurrentBorrower(),
                    borrowerLabel = webBridge.getBorrowerLabel(),
                    onTitleClick = titleClicked,
                    onOverflowClick =  overflowClicked,
                    onExitClick = exitClicked
                )
            },
            content = { innerPadding ->
                val loanFormState: Lo1003CustomWebViewState = remember { webBridge.getLoanFormService() }
                val webViewClient = remember { webBridge.getWebViewClient() }
                val webChromeClient = remember { Lo1003WebChromeClient() }

                Column(
                    modifier = Modifier.padding(innerPadding)
                ) {
                    // The web view below is composed in every case, so the spinner or error sits
                    // above it in the column rather than replacing it.
                    if (loanFormState.isLoading) {
                        CircularProgress()
                    } else if (error is LO1003ViewModel.LO1003Error.FullScreenError) {
                        ErrorScreen.ErrorContent(error = error) {
                            reloadAndClearErrors(webBridge, clearErrors)
                        }
                    }
                
                    Lo1003WebView(
                        lo1003CustomWebViewState = loanFormState,
                        lo1003WebClient = webViewClient,
                        lo1003WebChromeClient = webChromeClient,
                        lo1003WebBridge = webBridge
                    )
                }
            }
        )
    }

    private fun reloadAndClearErrors(
        webBridge: LO1003WebBridge,
        clearErrors: () -> Unit
    ) {
        // Reload is requested before the errors are cleared, so the full-screen error stays until
        // the reload has been started.
        webBridge.reload()
        clearErrors()
    }
}
