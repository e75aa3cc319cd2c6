/*
 * Shows an info-level snackbar with a fixed message through the snackbar host held by the given
 * scaffold state.
 */
package com.ralmetia.snui.demo

import app.animation.SnackbarDisplayData
import app.animation.SNUIScaffoldState as SnuiScaffoldState
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.animation.showSnackbar
import kotlinx.coroutines.CoroutineScope

class InfoSnackbarCoroutine(val snackbarState: SnuiScaffoldState) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Only message and level are set. No click or dismiss handler is passed, so both fall back
        // to the defaults that SNUISnackbarData declares.
        snackbarState.snackbarHostState.showSnackbar(
            snuiSnackbarData = SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    message = "Info Message would show here",
                    snackbarLevel = SnackbarDisplayData.SnackbarLevel.INFO,
                )
            )
        )
    }
}
