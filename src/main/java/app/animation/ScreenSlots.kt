package app.animation

import androidx.compose.runtime.Composable
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import androidx.compose.material.SnackbarHostState as N0_2

object ScreenSlots {
    val toolbarSlot: @Composable (SnuiToolbarState) -> Unit = { tbState: SnuiToolbarState ->
        SnuiToolbar(tbState)
    }

    /**
     * Despite its name, this slot renders a SnackbarHost, not a title.
     */
    val titleSlot: @Composable (N0_2) -> Unit = { snackbarState: N0_2 ->
        SnackbarHost(snackbarState)
    }
}
