/*
 * Shows a warning-level snackbar with a header, a message and a close icon through the given
 * scaffold state's snackbar host. A tap dismisses whatever snackbar the host currently shows, and
 * the dismiss callback writes a debug log entry.
 */
package com.ralmetia.snui.demo

import android.util.Log
import app.animation.SnackbarDisplayData
import app.animation.SNUIScaffoldState as SnuiScaffoldState
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.animation.showSnackbar
import kotlinx.coroutines.CoroutineScope

class WarningSnackbarCoroutine(val snackbarState: SnuiScaffoldState) {
    suspend fun runSuspend(scope: CoroutineScope) {
        snackbarState.snackbarHostState.showSnackbar(
            snuiSnackbarData = SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    header = "Header",
                    message = "Warning Message would show here",
                    showCloseIcon = true,
                    snackbarLevel = SnackbarDisplayData.SnackbarLevel.WARNING,
                ),
                onClick = { dismissSnackbar(snackbarState) },
                onDismiss = { logWarning() }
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
    private fun logWarning() {
        Log.d("SNACKBAR TEST", "WARNING")
    }
}
