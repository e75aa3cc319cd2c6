/*
 * Builds a nested navigation graph that is entered through the CalculatorEntrance route and starts
 * on CalculatorMain. The main screen either navigates to MortgageCalculator or handles a link
 * string, which it hands to the openOldCalc callback or opens in a Custom Tab. Both destinations
 * share one viewModel, and the calculator destination resets it once the main route is back on
 * top.
 */
package app.mortgage.ui

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navigation
import app.R
import app.calculator.ui.ListDetailScreen
import calculator.loan.ui.LoanCalculatorViewModel

fun NavGraphBuilder.buildNavGraph(
    viewModel: LoanCalculatorViewModel,
    navController: NavController,
    openOldCalc: () -> Unit
) {
    navigation(startDestination = Route.CalculatorMain.name, route = Route.CalculatorEntrance.name) {
        composable(Route.CalculatorMain.name) {
            val ctx = LocalContext.current
            MortgageScreen(viewModel, onMortgageCalculatorClick = {
                navController.navigate(Route.MortgageCalculator.name)
            }) { url ->
                if (url == "openOldCalc") {
                    openOldCalc()
                } else {
                    // Any other string is parsed as a URI and opened in a Custom Tab, using the
                    // app's open and close animations.
                    CustomTabsIntent.Builder()
                        .setStartAnimations(ctx, R.anim.tab_open_enter, R.anim.tab_open_exit)
                        .setExitAnimations(ctx, R.anim.tab_close_enter, R.anim.tab_close_exit)
                        .build()
                        .apply { launchUrl(ctx, Uri.parse(url)) }
                }
            }
        }
        composable(
            Route.MortgageCalculator.name,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
            popExitTransition = { popExitTransition() }
        ) {
            // Reset the view model once the main route is the current destination
            LaunchedEffect(navController.currentBackStackEntryAsState().value?.destination) {
                // The effect is keyed on the current destination, so it runs again each time the
                // top of the back stack changes. The reset happens only when CalculatorMain is
                // current, for example after onBack pops this screen.
                if (navController.currentDestination?.route == Route.CalculatorMain.name) {
                    viewModel.resetState()
                }
            }
            ListDetailScreen(
                viewModel,
                onBack = { navController.popBackStack() })
        }
    }
}

/**
 * Passing the full width as the initial offset makes the screen enter from the right edge.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition =
    slideInHorizontally { it }

/**
 * The screen slides out to the right by its full width.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition =
    slideOutHorizontally { it }

/**
 * Popping uses the same slide to the right as the normal exit.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition =
    slideOutHorizontally { it }
