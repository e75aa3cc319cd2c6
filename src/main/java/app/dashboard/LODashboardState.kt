/*
 * Bundles the dashboard's separate StateFlows, one for each area of state, with a shared
 * SnackbarHostState, so a single value carries all of the dashboard's observable state.
 */
package app.dashboard

import androidx.compose.material.SnackbarHostState
import account.state.AccountQuickLinksState
import kotlinx.coroutines.flow.StateFlow

data class LODashboardState(
    val loDashboardMainHeaderStateFlow: StateFlow<DashboardMainHeaderState>,
    val loDashboardMainDataStateFlow: StateFlow<MainDataState>,
    val newApplicationScreenState: StateFlow<NewApplicationScreenState>,
    val quickLinksScreenState: StateFlow<AccountQuickLinksState>,
    val supportArticlesState: StateFlow<SupportArticlesState>,
    val snackbarHostState: SnackbarHostState,
)

typealias DashboardState = LODashboardState
