/*
 * Lays out a screen with the Material Scaffold, driven by an SNUIScaffoldState. The toolbar,
 * bottom bar, drawer, snackbar host and loading dialog are each switched by fields of that state.
 * rememberSnuiScaffoldState builds such a state once per composition. The topBar overload passes
 * its lambda in as the toolbar slot.
 */
package app.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import com.ralmetia.snui.widget.widthFraction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import app.ui2.BottomNavBar
import app.ui2.BottomNavItem
import androidx.compose.animation.AnimatedVisibility

@Composable
fun SnuiScaffold(
    modifier: Modifier = Modifier,
    snuiScaffoldState: SNUIScaffoldState,
    toolbarSlot: (@Composable (SnuiToolbarState) -> Unit)? = ScreenSlots.toolbarSlot,
    customBottomNav: (@Composable (List<Any>) -> Unit)? = null,
    enterTransition: EnterTransition = expandVertically(),
    exitTransition: ExitTransition = shrinkVertically(),
    drawerContent: (@Composable () -> Unit)? = null,
    borderWidth: Float = 1f,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = ScreenSlots.snackbarHostSlot,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The Material scaffold state takes the drawer state held by the SNUI state, so opening or
    // closing that drawer state moves this scaffold's drawer.
    val scaffoldState = rememberScaffoldState(drawerState = snuiScaffoldState.drawerState)
    // Whatever widthFraction returns for borderWidth (1f by default) is used below as the drawer
    // shape.
    val border = widthFraction(borderWidth)

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            if (toolbarSlot != null && snuiScaffoldState.snuiToolbarState != null) {
                // The toolbar always expands from the top and shrinks toward the top. The
                // enterTransition and exitTransition parameters only animate the custom bottom
                // bar.
                AnimatedVisibility(
                    visible = snuiScaffoldState.showToolbar,
                    enter = expandVertically(expandFrom = Alignment.Top),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top),
                ) {
                    toolbarSlot.invoke(snuiScaffoldState.snuiToolbarState)
                }
            }
        },
        bottomBar = {
            if (snuiScaffoldState.bottomNavList.isNotEmpty() || snuiScaffoldState.usingCustomBottomBar) {
                // usingCustomBottomBar lets the bar show even with an empty list. The custom bar
                // gets the whole list, including entries that are not BottomNavItem.
                if (customBottomNav != null) {
                    AnimatedVisibility(
                        visible = snuiScaffoldState.showBottomNav,
                        enter = enterTransition,
                        exit = exitTransition,
                    ) {
                        customBottomNav.invoke(snuiScaffoldState.bottomNavList)
                    }
                } else {
                    // Entries that are not BottomNavItem are dropped here. For example, a list of
                    // two items and one string gives the bar two items. With usingCustomBottomBar
                    // set but no customBottomNav, the bar gets an empty list.
                    BottomNavBar(
                        snuiScaffoldState.bottomNavList.filterIsInstance<BottomNavItem>(),
                        Modifier,
                        snuiScaffoldState.showBottomNav,
                    )
                }
            }
        },
        // The host always gets the state held by the SNUI scaffold state.
        snackbarHost = { snackbarHost(snuiScaffoldState.snackbarHostState) },
        isFloatingActionButtonDocked = false,
        drawerContent = if (drawerContent != null) {
            { drawerContent() }
        } else {
            // With no drawer content there is no drawer, and gestures stay off even when
            // drawerGestureEnabled is true.
            null
        },
        drawerGesturesEnabled = drawerContent != null && snuiScaffoldState.drawerGestureEnabled,
        drawerShape = border,
        content = { padding ->
            content(padding)
            if (snuiScaffoldState.isLoading) app.ui2.loadingDialog()
        },
    )
}

/**
 * remember has no keys, so the state is built on the first composition only, and later argument
 * values are ignored. Here showBottomNav defaults to true, not false as in the data class.
 * usingCustomBottomBar and isLoading keep their false defaults.
 */
@Composable
fun rememberSnuiScaffoldState(
    showToolbar: Boolean = true,
    snuiToolbarState: SnuiToolbarState = SnuiToolbarState(),
    showBottomNav: Boolean = true,
    bottomNavList: List<Any> = emptyList(),
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    drawerGestureEnabled: Boolean = false,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
): SNUIScaffoldState =
    remember({
        SNUIScaffoldState(
            showToolbar = showToolbar,
            snuiToolbarState = snuiToolbarState,
            showBottomNav = showBottomNav,
            bottomNavList = bottomNavList,
            drawerState = drawerState,
            drawerGestureEnabled = drawerGestureEnabled,
            snackbarHostState = snackbarHostState,
        )
    })

/** The scaffold of [state] with [topBar] as its toolbar (called by name: [topBar] comes first so that no positional call matches both). */
@Composable
fun SnuiScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    state: SNUIScaffoldState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The toolbar still shows only while state.snuiToolbarState is non-null and showToolbar is
    // true. The toolbar state handed to the slot is not passed to topBar.
    SnuiScaffold(modifier = modifier, snuiScaffoldState = state, toolbarSlot = { topBar() }, content = content)
}
