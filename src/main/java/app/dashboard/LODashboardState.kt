package app.dashboard

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the dashboard's separate states together so they travel as one value.
 */
data class LODashboardState(
    val loDashboardMainHeaderStateFlow: StateFlow<*>,
    val loDashboardMainDataStateFlow: StateFlow<*>,
    val newApplicationScreenState: StateFlow<*>,
    val quickLinksScreenState: StateFlow<*>,
    val supportArticlesState: StateFlow<*>,
    val snackbarHostState: SnackbarHostState,
)

typealias DashboardState = LODashboardState
