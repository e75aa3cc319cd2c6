/*
 * Hosts the dashboard's navigation graph in the scaffold's content area, padded by the scaffold's
 * insets and filling the rest of the space. The graph builder gets the view model, the activity
 * and the controller, plus two callbacks: one launches ToggleDrawerSuspend in the given scope, the
 * other calls navigateUp on the same controller.
 */
package borrower.dashboard.actions

import androidx.compose.material.DrawerState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose.borrowerDashboardGraph

@Composable
internal fun NavHostContent(padding: PaddingValues, viewModel: DashboardViewModel, activity: BorrowerDashboardActivity, navController: NavHostController, scope: CoroutineScope, drawerState: DrawerState) {
    // startDestination must match a route built by borrowerDashboardGraph, or NavHost throws.
    NavHost(
        navController = navController,
        startDestination = "borrower_dashboard",
        modifier = Modifier.padding(padding).fillMaxSize(),
        builder = { borrowerDashboardGraph(viewModel, activity, navController, {toggleDrawer(scope, drawerState)}, { navController.navigateUp() }) }
    )
}

/**
 * This is launched rather than called, because ToggleDrawerSuspend suspends and the graph's
 * callback is a plain function.
 */
private fun toggleDrawer(scope: CoroutineScope, drawerState: DrawerState) { scope.launch { ToggleDrawerSuspend(drawerState) } }
