package borrower.dashboard.actions

import Y.Q_2

/**
 * Suspends until drawerState.g() returns, so callers launch it in a coroutine.
 */
internal suspend fun DrawerOpenSuspend(drawerState: Q_2) {
    drawerState.g()
}
