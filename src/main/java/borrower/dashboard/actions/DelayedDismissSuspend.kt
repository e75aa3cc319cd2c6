/*
 * Handles a drawer property card being picked. The card's account is set as the last borrower
 * context and saved. After a short wait the drawer closes and the loan flow opens, refreshed.
 */
package borrower.dashboard.actions

import androidx.compose.material.DrawerState
import app.auth.ScreenItem as DrawerItem
import kotlinx.coroutines.delay

internal suspend fun DelayedDismissSuspend(
    dashboardViewModel: DashboardViewModel,
    card: DrawerItem.PropertyCard,
    drawerState: DrawerState
) {
    dashboardViewModel.setLastBorrowerContext(card.toAccount())
    dashboardViewModel.saveBorrowerContext(card.toAccount())
    // Waits 300 ms before drawerState.close() and opening the loan flow.
    delay(300)
    drawerState.close()
    dashboardViewModel.openLoanFlow(forceRefresh = true, keepOpen = true)
}
