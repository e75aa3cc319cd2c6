/*
 * Shows a success-level snackbar with a header, a message and a "Dismiss" call to action through
 * the given scaffold state's snackbar host. A tap dismisses whatever snackbar the host currently
 * shows, and the dismiss callback writes a debug log entry.
 */
package com.ralmetia.snui.demo

import android.util.Log
import app.animation.SnackbarDisplayData
import app.animation.SNUIScaffoldState as SnuiScaffoldState
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.animation.showSnackbar
import kotlinx.coroutines.CoroutineScope

class SuccessSnackbarCoroutine(val snackbarState: SnuiScaffoldState) {
    suspend fun runSuspend(scope: CoroutineScope) {
        snackbarState.snackbarHostState.showSnackbar(
            snuiSnackbarData = SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    header = "Success Header",
                    message = "Success Message would show here",
                    callToAction = "Dismiss",
                    snackbarLevel = SnackbarDisplayData.SnackbarLevel.SUCCESS,
                ),
                onClick = { dismissSnackbar(snackbarState) },
                onDismiss = { logSuccess() },
            )
        )
    }

    /**
     * If the host shows no snackbar, currentSnackbarData is null and the call does nothing.
     * Otherwise it dismisses whichever snackbar is current.
     */
    private fun dismissSnackbar(snackbarState: SnuiScaffoldState) {
        snackbarState.snackbarHostState.currentSnackbarData?.dismiss()
    }
    /**
     * Writes a debug entry under the tag SNACKBAR TEST when the snackbar reports a dismiss.
     */
    private fun logSuccess() {
        Log.d("SNACKBAR TEST", "SUCCESS")
    }
}
