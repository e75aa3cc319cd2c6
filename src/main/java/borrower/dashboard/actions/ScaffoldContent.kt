/*
 * Builds the dashboard scaffold from the shared SnuiScaffoldState. The bottom bar comes from the
 * provider's list, the drawer holds DashboardDrawer, and the body hosts the navigation graph.
 * Enter and exit transitions are turned off. The drawer callbacks run their suspending work in the
 * caller's scope, so they end with that scope and do not block composition.
 */
package borrower.dashboard.actions

import androidx.compose.material.DrawerState
import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.animation.SnuiScaffold
import app.animation.SNUIScaffoldState as SnuiScaffoldState
import app.borrower.BorrowerContextState

@Composable
internal fun ScaffoldContent(
    scaffoldState: SnuiScaffoldState,
    bottomNavListStateProvider: () -> List<*>,
    customResources: CustomStringsStore,
    userPermissions: UserPermissions,
    uiState: BorrowerContextState,
    activity: BorrowerDashboardActivity,
    context: Context,
    scope: CoroutineScope,
    drawState: DrawerState,
    dashboardViewModel: DashboardViewModel,
    navController: NavHostController) {

    SnuiScaffold(
        snuiScaffoldState = scaffoldState,
        customBottomNav = { ScaffoldListContent(bottomNavListStateProvider) },
        enterTransition = EnterTransition.None,
        exitTransition = ExitTransition.None,
        drawerContent = {
            DashboardDrawer(
                customResources = customResources,
                userPermissions = userPermissions,
                uiState = uiState,
                activity = activity,
                context = context,
                onCloseDrawer = { scope.launch { drawState.close() } },
                onPropertyCardSelected = { card -> scope.launch { DelayedDismissSuspend(dashboardViewModel, card, drawState) } }
            )
        },
        content = { padding -> NavHostContent(padding, dashboardViewModel, activity, navController, scope, drawState) }
    )
}
