package borrower.dashboard.actions

import androidx.compose.material.DrawerState

/**
 * Suspends until drawerState.open() returns, so callers launch it in a coroutine.
 */
internal suspend fun DrawerOpenSuspend(drawerState: DrawerState) {
    drawerState.open()
}
