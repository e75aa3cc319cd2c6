package borrower.dashboard.actions

import androidx.compose.material.DrawerState

/**
 * Suspends until drawerState.open() returns, the same call DrawerOpenSuspend makes.
 */
internal suspend fun ToggleDrawerSuspend(drawerState: DrawerState) {
    drawerState.open()
}
