package borrower.dashboard.actions

import Y.Q_2

/**
 * Suspends until drawerState.g() returns, the same call DrawerOpenSuspend makes.
 */
internal suspend fun ToggleDrawerSuspend(drawerState: Q_2) {
    drawerState.g()
}
