/*
 * Shows a warning snackbar for a view model error; dismissing it clears the error and reloads when
 * a connection is available.
 */
package com.ralmetia.loanApp.lo1003

import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import app.animation.SnackbarDisplayData
import app.animation.SnuiScaffoldState
import app.animation.SnuiSnackbarData
import app.animation.showSnackbar

class SnackbarEffect(
    private val scaffoldState: SnuiScaffoldState,
    private val message: String?,
    private val viewModel: LO1003ViewModel,
    private val checkConnection: () -> Boolean,
) {
    suspend operator fun invoke() {
        // A null message is shown as empty text, with a close icon so the user can dismiss the
        // snackbar.
        val snackbarData = SnackbarDisplayData(
            message = message ?: "",
            showCloseIcon = true,
            snackbarLevel = SnackbarDisplayData.SnackbarLevel.WARNING
        )
        val snackbarDisplay = SnuiSnackbarData(
            snuiSnackbarDisplayData = snackbarData,
            onDismiss = {
                viewModel.resetError()
                if (checkConnection()) viewModel.reload()
            }
        )
        // This runs from a LaunchedEffect in the nav host, so leaving composition or a new error
        // key cancels the call.
        scaffoldState.snackbarHostState.showSnackbar(snackbarDisplay)
    }
}
