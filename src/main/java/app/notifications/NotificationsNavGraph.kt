/*
 * Registers a nested navigation graph, entered through the Entrance route and starting at Main,
 * where the notification list screen slides in and out horizontally. The Main destination scopes
 * its NotificationsViewModel to the parent graph's back stack entry when that entry can be found,
 * and otherwise to its own entry. It then collects the view model's state into
 * NotificationListScreen, and back pops the stack.
 */
package app.notifications

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.notification.NotificationListScreen

fun NavGraphBuilder.addNotificationsGraph(navController: NavController) {
    navigation(
        route = NotificationsRoute.Entrance.route,
        startDestination = NotificationsRoute.Main.route
    ) {
        composable(
            route = NotificationsRoute.Main.route,
            enterTransition = { enterOffset() },
            exitTransition = { exitOffset() }
        ) { backStackEntry ->
            // Share the view model with the enclosing graph's entry when it is on the back stack
            val parentRoute = backStackEntry.destination.parent?.route
            // With no parent route, viewModel() uses the destination's own back stack entry as the
            // store owner.
            val vm: NotificationsViewModel = if (parentRoute == null) {
                viewModel()
            } else {
                // The lookup is remembered per backStackEntry. getBackStackEntry throws when the
                // route is not on the back stack, and that case falls back to the destination's
                // own entry.
                val parentEntry = remember(backStackEntry) {
                    try {
                        navController.getBackStackEntry(parentRoute)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (parentEntry != null) {
                    viewModel(viewModelStoreOwner = parentEntry)
                } else {
                    viewModel()
                }
            }
            // collectAsState recomposes on each emission; stateProvider reads the latest value
            // when the screen calls it.
            val state by vm.stateFlow.collectAsState()
            NotificationListScreen(
                stateProvider = { state },
                onBack = { navController.popBackStack() }
            )
        }
    }
}

/**
 * The offset is the full width, so the screen enters from the right edge.
 */
private fun enterOffset(): EnterTransition {
    return slideInHorizontally(
        initialOffsetX = { it }
    )
}

/**
 * The screen leaves toward the right by its full width.
 */
private fun exitOffset(): ExitTransition {
    return slideOutHorizontally(
        targetOffsetX = { it }
    )
}
