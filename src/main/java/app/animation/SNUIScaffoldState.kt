package app.animation

import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState

/**
 * A null snuiToolbarState hides the top bar. showBottomNav defaults to false here but to true in
 * rememberSnuiScaffoldState.
 */
data class SNUIScaffoldState(
    val showToolbar: Boolean = true,
    val snuiToolbarState: SnuiToolbarState?,
    val showBottomNav: Boolean = false,
    val bottomNavList: List<Any> = emptyList(),
    val usingCustomBottomBar: Boolean = false,
    val drawerState: DrawerState = DrawerState(DrawerValue.Closed),
    val drawerGestureEnabled: Boolean = false,
    val snackbarHostState: SnackbarHostState = SnackbarHostState(),
    /** While true, SnuiScaffold shows the loading dialog over its content. */
    val isLoading: Boolean = false,
)

/** The scaffold state under the name that the screens import it by. */
typealias SnuiScaffoldState = SNUIScaffoldState
