package app.dashboard

import Y.N0_2
import Zc.L_2

/**
 * Holds the dashboard's separate states together so they travel as one value.
 */
data class LODashboardState(
    val loDashboardMainHeaderStateFlow: L_2<*>,
    val loDashboardMainDataStateFlow: L_2<*>,
    val newApplicationScreenState: L_2<*>,
    val quickLinksScreenState: L_2<*>,
    val supportArticlesState: L_2<*>,
    val snackbarHostState: N0_2,
)
