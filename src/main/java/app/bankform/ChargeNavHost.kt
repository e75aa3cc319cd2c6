/*
 * Builds the navigation graph for the charge flow, starting on the request-payment screen with add
 * and edit screens beside it. It collects the view model's state flow once and hands that same
 * state to every screen, so all of them recompose when it changes. The template screen sends
 * template choices and refresh requests back to the view model through callbacks. The edit
 * destination reads an integer index from its route.
 */
package app.bankform

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.forms3.navBarPaddingWithColor as navBarPadding
import payment.PaymentViewModel

@Composable
fun ChargeNavHost(
    navController: NavHostController,
    viewModel: PaymentViewModel,
    finishActivity: () -> Unit,
) {
    // The delegate reads the latest collected value, so each new emission from stateFlow
    // recomposes the host and its screens.
    val state by viewModel.stateFlow.collectAsState()
    NavHost(
        navController = navController,
        startDestination = ChargeRoute.RequestPaymentRoute.route,
        modifier = Modifier.navBarPadding(),
    ) {
        // The trailing lambda calls refreshPaymentDataLaunch on the view model whenever the
        // template screen invokes it.
        composable(ChargeRoute.RequestPaymentRoute.route) {
            showTemplateScreen(state, navController, finishActivity,
                setTemplateContext = {
                    // The dropdown hands on only a chosen template.
                    it?.let { template -> viewModel.applyTemplate(template) }
                },
            ) { viewModel.refreshPaymentDataLaunch() }
        }
        // An offset equal to the full width places the screen just off the right edge, so it
        // slides in from the right and leaves the same way.
        composable(
            route = ChargeRoute.AddChargeRoute.route,
            enterTransition = {
                slideInHorizontally(initialOffsetX = { it })
            },
            exitTransition = {
                slideOutHorizontally(
                    targetOffsetX = { it },
                )
            },
        ) {
            showChargeList(state, navController)
        }
        composable(
            route = ChargeRoute.EditChargeScreen.route,
            arguments = listOf(
                navArgument(
                    "chargeIndex",
                ) {
                    // With the integer type, a route such as "editChargeScreen/2" yields 2 from
                    // getInt, and a non-integer segment does not match this destination.
                    type = NavType.IntType
                },
            ),
            enterTransition = {
                slideInHorizontally(initialOffsetX = { it })
            },
            exitTransition = {
                slideOutHorizontally(
                    targetOffsetX = { it },
                )
            },
        ) { backStackEntry ->
            backStackEntry.arguments?.getInt("chargeIndex")?.let {
                // The screen is drawn only when the arguments bundle is present; otherwise the
                // destination shows nothing.
                ChargeScreen(state, navController, it)
            }
        }
    }
}
