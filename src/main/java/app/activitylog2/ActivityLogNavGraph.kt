package app.activitylog2

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.forms3.systemBarsPaddingWithColor
import app.nav.loan.LoanNavigation
import app.loan2.LoanKey
import app.loans3.LoanType

/**
 * Adds the activity log as a nested graph routed at [NavRoute.Entrance]
 * and starting at [NavRoute.ActivityLog].
 */
fun NavGraphBuilder.addActivityLogRoute(
    navController: NavController
) {
    // The entrance pattern doubles as the nested graph's route, so the loan arguments are declared
    // on the graph itself.
    val graphRoute = NavRoute.Entrance.route
    navigation(
        startDestination = NavRoute.ActivityLog.route,
        route = graphRoute,
        arguments = LoanNavigation.navArguments
    ) {
        buildLogScreen(navController, this)
    }
}

private fun buildLogScreen(
    navController: NavController,
    builder: NavGraphBuilder
) {
    builder.composable(
        route = NavRoute.ActivityLog.route
    ) { backStackEntry ->
        // The loan arguments live on the graph's entrance entry
        val parenLoanObject = remember(backStackEntry) {
            // Parsing looks up the entry for the entrance route. It is keyed on backStackEntry, so
            // it runs once per entry rather than on every recomposition.
            // Without loan arguments it falls back to a loan key, as the loan details screen does.
            LoanNavigation.parseLoanFromBackStack(
                NavRoute.Entrance.route, backStackEntry, navController
            ) ?: LoanKey(LoanType.LOAN)
        }
        SearchScreen(parenLoanObject, Modifier.systemBarsPaddingWithColor()) {
            navController.navigateUp()
        }
    }
}
