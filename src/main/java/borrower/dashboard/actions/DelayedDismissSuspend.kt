package borrower.dashboard.actions

import Y.Q_2
import drawer.DrawerItem
import kotlinx.coroutines.delay

internal suspend fun DelayedDismissSuspend(
    dashboardViewModel: DashboardViewModel,
    card: DrawerItem.PropertyCard,
    drawerState: Q_2
) {
    // The last context is set before the selected card's context is saved.
    dashboardViewModel.setLastBorrowerContext(card.lastBorrowerContext)
    dashboardViewModel.saveBorrowerContext(card.borrowerContext)
    // Waits 300 ms before drawerState.b() and opening the loan flow.
    delay(300)
    drawerState.b()
    dashboardViewModel.openLoanFlow(allowAutoSelectProperty = true, allowLoanFlowRestart = true)
}
