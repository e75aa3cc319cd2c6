/*
 * Holds two composable slot lambdas: one draws a SnuiToolbar from a toolbar state, the other a
 * SnackbarHost from a snackbar state.
 */
package app.animation

import androidx.compose.runtime.Composable
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import androidx.compose.material.SnackbarHostState

object ScreenSlots {
    val toolbarSlot: @Composable (SnuiToolbarState) -> Unit = { tbState: SnuiToolbarState ->
        SnuiToolbar(tbState)
    }

    val snackbarHostSlot: @Composable (SnackbarHostState) -> Unit = { snackbarState: SnackbarHostState ->
        SnackbarHost(snackbarState)
    }
}
