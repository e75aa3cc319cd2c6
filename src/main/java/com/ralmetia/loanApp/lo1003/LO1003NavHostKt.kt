/*
 * Builds the loan application's navigation graph, which starts at WebView, and hosts the exit,
 * save and delete dialogs above it. Dialog visibility lives in MutableState flags created here and
 * handed to the routes that raise them: a route sets a flag and this composable draws the dialog.
 * View model flows for errors, notes and the disconnected flag are collected once here and passed
 * down as State. System bar styling switches whenever the current destination changes.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import com.ralmetia.loanApp.lo1003.data.LO1003Borrower
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import app.borrower.ui.ExitDialogs as LO1003Dialogs
import app.screens.Screen
import app.animation.SnuiScaffoldState
import systembars.applyDefaultSystemBars
import systembars.applyWebViewSystemBars
import systembars.systemBarsBackground
import text.resolveText
import theme.SnuiTheme

@Composable
fun LO1003NavHost(
    webBridge: LO1003WebBridge,
    navController: NavHostController,
    navHelper: LO1003WebActivity.LoanAppState,
    modifier: Modifier = Modifier,
    viewModel: LO1003ViewModel,
    checkConnection: () -> Boolean,
) {
    val context = LocalContext.current
    val loanAppID = webBridge.loanAppIdValue

    val errorState = viewModel.error.collectAsState()

    // WebView, Notes and CreateEditNote share this handler, so all three show the same snackbar
    // for view model snackbar errors; other error types draw nothing here.
    val handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit = { scaffoldState ->
        val error = errorState.value
        if (error is LO1003ViewModel.LO1003Error.SnackbarError) {
            val message = resolveText(error.message, LocalContext.current)
            // Keyed on the error value, so each new error shows once, and a changed error cancels
            // the running snackbar coroutine and starts another.
            LaunchedEffect(errorState.value) {
                SnackbarEffect(scaffoldState, message, viewModel, checkConnection)()
            }
        }
    }

    val noteState = viewModel.note.collectAsState()
    val disconnectedFlagState = viewModel.disconnectedFlag.collectAsState()

    val showSaveBeforeExitDialogState = remember { mutableStateOf(false) }

    val showDeleteAppDialogState = remember { mutableStateOf(false) }

    val showDisconnectedBeforeExitDialogState = remember { mutableStateOf(false) }

    // remember keeps what webBridge.submitted returned on the first composition for as long as
    // this composable stays composed.
    val messageDialogState = remember { webBridge.submitted }

    val webViewColor = SnuiTheme.colors.webViewBackground
    val defaultColor = SnuiTheme.colors.background
    // Starts at the default color; the effect below replaces it once the current destination is
    // known.
    var systemBarsColor by remember { mutableStateOf(defaultColor) }

    val currentBackStackEntry by navController.currentBackStackEntryAsState()

    // The WebView screen uses its own system bar styling and background color.
    LaunchedEffect(currentBackStackEntry?.destination) {
        if (currentBackStackEntry?.destination?.route == "WebView") {
            applyWebViewSystemBars(context, false)
            systemBarsColor = webViewColor
        } else {
            applyDefaultSystemBars(context)
            systemBarsColor = defaultColor
        }
    }

    // The dialogs are driven by the three flags created above plus messageDialogState; the
    // second-to-last callback leaves through the exit loader, and the last calls navHelper.close.
    LO1003Dialogs(
        showSaveBeforeExitDialogState,
        { webBridge.saveForm() },
        webBridge.formSaved,
        showDeleteAppDialogState,
        { viewModel.deleteNote(loanAppID) },
        viewModel.isNoteSubmitted,
        showDisconnectedBeforeExitDialogState,
        messageDialogState,
        { webBridge.submitForm() },
        webBridge.formSubmitted,
        {
            // popUpTo WebView with inclusive removes WebView and everything above it, so
            // ExitLoader is alone on the stack and back cannot reach the form again.
            navController.navigate("ExitLoader") {
                popUpTo("WebView") { inclusive = true }
            }
        },
        { navHelper.close() },
    )

    // Route objects are rebuilt each time their destination composes and keep nothing between
    // compositions; shared state lives in the values passed in.
    NavHost(navController, "WebView", modifier.systemBarsBackground(systemBarsColor)) {
        composable("ExitLoader") {
            ExitLoaderRoute(navController).Content(entry = it)
        }
        composable("WebView") {
            WebViewRoute(
                webBridge,
                handleSnackbarErrors,
                errorState,
                viewModel,
                checkConnection,
                navController,
                navHelper,
                showDisconnectedBeforeExitDialogState,
                showSaveBeforeExitDialogState,
                disconnectedFlagState
            ).Content(entry = it)
        }
        composable("BorrowerSwitcher") {
            BorrowerSwitcherRoute(navController, viewModel, webBridge).Content(entry = it)
        }
        // The borrowerType argument is read as a string, and BorrowerSettingsRoute turns it back
        // into a BorrowerType.
        composable(
            Screen.BorrowerSettings.getRoute(),
            listOf(navArgument("borrowerType") { type = NavType.StringType })
        ) {
            BorrowerSettingsRoute(
                webBridge,
                viewModel,
                navHelper,
                loanAppID,
                showDeleteAppDialogState,
                navController
            ).Content(entry = it)
        }
        composable("Services") {
            ServicesRoute(viewModel, navHelper, navController).Content(entry = it)
        }
        composable("Letters") {
            LettersRoute(viewModel, navHelper, navController).Content(entry = it)
        }
        composable("Notes") {
            NotesRoute(handleSnackbarErrors, noteState, navController).Content(entry = it)
        }
        composable("RequestRevisions") {
            RequestRevisionsRoute(viewModel, loanAppID, navController).Content(entry = it)
        }
        composable("CreateEditNote") {
            SaveNoteRoute(
                handleSnackbarErrors,
                noteState,
                viewModel,
                loanAppID,
                navController
            ).Content(entry = it)
        }
        composable("HistoryLog") {
            HistoryLogRoute(viewModel, navController).Content(entry = it)
        }
    }
}

/**
 * Builds the settings destination from the borrower's type name: a borrower of type CO_BORROWER
 * gives BorrowerSettings/CO_BORROWER, whose last segment BorrowerSettingsRoute reads as
 * borrowerType.
 */
internal fun borrowerSettingsRoute(borrower: LO1003Borrower): String {
    return "BorrowerSettings/" + borrower.type.name
}
