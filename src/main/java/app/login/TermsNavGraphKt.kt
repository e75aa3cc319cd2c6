/*
 * Registers a nested navigation graph whose start screen is the terms agreement, plus a link modal
 * destination that slides in horizontally. Both destinations read the same ActivationViewModel
 * state and recompose on each new value. Only the agreement screen is handed actOn.
 */
package app.login

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.auth.ActivationViewModel
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import androidx.navigation.NavHostController

fun NavGraphBuilder.addTermsGraph(
    navController: NavHostController,
    viewModel: ActivationViewModel,
    actOn: (AuthenticationAttempt?, AuthenticationAction?) -> Unit
){
    // Navigating to this graph's route lands on the terms destination first, because that is the
    // declared start destination.
    navigation(route = "termAndConditionsGraph", startDestination = ModalRoute.TermsAndConditionsRoute.route){
        composable(ModalRoute.TermsAndConditionsRoute.route) {
            renderAgreementScreen((viewModel
                .state.collectAsState().value), navController, actOn)
        }
        // The offsets equal the full width, so the modal slides in from the right edge and slides
        // back out to the right.
        composable(ModalRoute.LinkModal.route,
            enterTransition = {
                slideInHorizontally(initialOffsetX = { it })
            },
            exitTransition = {
                slideOutHorizontally(targetOffsetX = { it })
            }) {
            TermsAndConditionsScreen(viewModel.state.collectAsState().value, navController)
        }
    }
}
