/*
 * Shows an error-level snackbar with a fixed message through the snackbar host held by the given
 * scaffold state. A tap on it runs an empty handler, so clicking changes nothing.
 */
package com.ralmetia.snui.demo

import app.animation.SnackbarDisplayData
import app.animation.SNUIScaffoldState as SnuiScaffoldState
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.animation.showSnackbar
import kotlinx.coroutines.CoroutineScope

class ErrorSnackbarCoroutine(val snackbarState: SnuiScaffoldState) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // No header, call to action or dismiss callback is passed, so these take whatever defaults
        // the two data classes declare.
        snackbarState.snackbarHostState.showSnackbar(
            snuiSnackbarData = SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    message = "Error Message would show here",
                    snackbarLevel = SnackbarDisplayData.SnackbarLevel.ERROR,
                ),
                onClick = { noOp() },
            )
        )
    }

    private fun noOp() {

    }
}
