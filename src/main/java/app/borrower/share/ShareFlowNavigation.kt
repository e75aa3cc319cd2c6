/*
 * Registers the share flow as a nested navigation graph with two destinations: the main share
 * screen, which is the start, and the contacts settings screen. By default, screens slide in from
 * the right and slide out to the right. The main screen overrides its pop-enter with a fade. The
 * settings screen turns off its enter and exit animations. The caller's emailSent callback is
 * passed through to the main screen.
 */
package app.borrower.share

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

fun NavGraphBuilder.addShareFlowGraph(
    navController: NavController,
    emailSent: () -> Unit
) {
    // Navigating to the graph route lands on the main share screen, because that is the start
    // destination.
    navigation(
        startDestination = ShareFlowRoute.ShareFlowMainRoute.route,
        route = ShareFlowRoute.BorrowerSimplifiedRoute.route,
        enterTransition = { slideIn() },
        exitTransition = { slideOut() }
    ) {
        addShareFlowScreens(
            navController = navController,
            emailSent = emailSent
        )
    }
}

/**
 * The initial offset is one full width, so content starts just off the right edge and slides left
 * into place.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideIn() = 
    slideInHorizontally { fullWidth -> fullWidth }

/**
 * The target offset is one full width, so content leaves by sliding off to the right.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOut() =
    slideOutHorizontally { fullWidth -> fullWidth }

private fun NavGraphBuilder.addShareFlowScreens(
    navController: NavController,
    emailSent: () -> Unit
) {
    // The helper objects are built once, when the graph is built. Every composition of their
    // destinations reuses them and the same NavController.
    val shareScreenComposable = ShareScreenComposable(
        navController = navController,
        emailSent = emailSent
    )
    val popFlowComposable = ShareFlowPopComposable(
        navController = navController
    )
    composable(
        route = ShareFlowRoute.ShareFlowMainRoute.route,
        popEnterTransition = { fadeIn() }
    ) {
        shareScreenComposable.renderScreen(this, it)
    }
    
    // These None transitions override the graph's default slides for this destination only.
    composable(
        route = ShareFlowRoute.ShareFlowSettingsRoute.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        popFlowComposable.renderScreen(this, it)
    }
}
