/*
 * Registers a nested services graph whose route is the Entrance pattern with the loan arguments,
 * and which starts at the Services destination that renders the services entrance. The app graph
 * is then added next to it.
 */
package app.loan.offers

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.nav.loan.LoanNavigation
import com.ralmetia.brameTor.controllers.addAppGraph

/**
 * Navigation graph for Services
 * Uses Compose Navigation Composable functions
 */
fun NavGraphBuilder.servicesNavigation(navController: NavController) {
    navigation(
        startDestination = ServicesRoute.Services.route,
        route = ServicesRoute.Entrance.route,
        arguments = LoanNavigation.navArguments,
    ) {
        servicesNavigationContent(navController)
    }

    // Added at the same level as the nested graph, not inside it.
    addAppGraph(navController)
}


internal fun NavGraphBuilder.servicesNavigationContent(navController: NavController) {
    composable(
        route = ServicesRoute.Services.route,
    ) { backStackEntry ->
        backStackEntry.renderServicesEntrance(navController)
    }
}
