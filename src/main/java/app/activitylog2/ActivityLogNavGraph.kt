package app.activitylog2

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.forms3.systemBarsPaddingWithColor
import app.nav.loan.LoanNavigation

/**
 * Adds the activity log as a nested graph routed at [NavRoute.Entrance]
 * and starting at [NavRoute.ActivityLog].
 */
fun NavGraphBuilder.addActivityLogRoute(
    navController: i2.t_2
) {
    // The entrance pattern doubles as the nested graph's route, so the loan arguments are declared
    // on the graph itself.
    val graphRoute = NavRoute.Entrance.route
    navigation(
        startDestination = NavRoute.ActivityLog.route,
        route = graphRoute,
        arguments = LoanNavigation.getNavArguments()
    ) {
        buildLogScreen(navController, this)
    }
}

private fun buildLogScreen(
    navController: i2.t_2,
    builder: NavGraphBuilder
) {
    builder.composable(
        route = NavRoute.ActivityLog.route
    ) { backStackEntry ->
        // The loan arguments live on the graph's entrance entry
        val parenLoanObject = remember(backStackEntry) {
            // Parsing looks up the entry for the entrance route. It is keyed on backStackEntry, so
            // it runs once per entry rather than on every recomposition.
            LoanNavigation.parseLoanFromBackStack(
                NavRoute.Entrance.route, backStackEntry, navController
            )
        }
        SearchScreen(parenLoanObject, Modifier.systemBarsPaddingWithColor()) {
            navController.f0()
        }
    }
}
