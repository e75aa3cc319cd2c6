/*
 * Registers a nested navigation graph, reached through the SupportEntrance route, whose one
 * destination, Main, shows ContactRoute with the shared NavHostController. The private helpers
 * build its slide animations, and returning to it after a pop shows no animation.
 */
package contact.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation

fun NavGraphBuilder.supportNavGraph(
    navController: NavHostController
) {
    navigation(
        startDestination = SupportRoute.Main.route,
        route = SupportRoute.SupportEntrance.route
    ) {
        composable(
            route = SupportRoute.Main.route,
            enterTransition = { slideInEnter() },
            exitTransition = null,
            popEnterTransition = { emptyEnter() },
            popExitTransition = { slideOutExit() },
        ) {
            ContactRoute(navController = navController)
        }
    }
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInEnter(): EnterTransition {
    fun keep(i1: Int): Int {
        return i1
    }

    // The lambda receives the full content width and returns it unchanged, so on a 1080 px wide
    // screen the slide starts 1080 px to the right, fully off-screen.
    return slideInHorizontally(
        initialOffsetX = { keep(it) }
    )
}

private fun emptyEnter(): EnterTransition {
    return EnterTransition.None
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutExit(): ExitTransition {
    fun keep(i1: Int): Int {
        return i1
    }

    // Same identity offset, so when popped the screen slides out past the right edge.
    return slideOutHorizontally(
        targetOffsetX = { keep(it) }
    )
}
