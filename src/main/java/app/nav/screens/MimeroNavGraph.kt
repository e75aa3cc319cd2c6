/*
 * Registers a nested graph: a pager start screen and two balance screens, all collecting one state
 * flow. Each destination finds its view model through the graph's back-stack entry, so all three
 * share it for as long as the graph stays on the back stack.
 */
package app.nav.screens

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.balance.PagerScreen
import app.balance.balanceScreen

/**
 * The pay schedule graph ([ScreenRoute.MimeroEntrance]): the pager on [ScreenRoute.Main], the draw
 * and held balances beside it. The three screens share one [PayScheduleViewModel], kept by the
 * graph's back-stack entry.
 */
fun NavGraphBuilder.mimeroNavGraph(navController: NavController) {
    navigation(startDestination = ScreenRoute.Main.route, route = ScreenRoute.MimeroEntrance.route) {
        // slideInHorizontally { it } starts a screen one full width to the right; coming back to
        // Main shows it at once while the popped screen slides out to the right.
        composable(
            ScreenRoute.Main.route,
            enterTransition = { slideInHorizontally { it } },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { slideOutHorizontally { it } },
        ) { entry ->
            val state by payScheduleViewModel(navController, entry).stateFlow.collectAsState()
            PagerScreen({ state }, navController)
        }
        composable(
            ScreenRoute.Draw.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
        ) { entry ->
            val state by payScheduleViewModel(navController, entry).stateFlow.collectAsState()
            balanceScreen(state.draw, { navController.popBackStack() })
        }
        composable(
            ScreenRoute.Held.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
        ) { entry ->
            val state by payScheduleViewModel(navController, entry).stateFlow.collectAsState()
            balanceScreen(state.held, { navController.popBackStack() })
        }
    }
}

/** The graph's view model, from its parent entry; the destination's own when it has none. */
@Composable
private fun payScheduleViewModel(navController: NavController, entry: NavBackStackEntry): PayScheduleViewModel {
    val graphId = entry.destination.parent?.id
    // Keyed on the entry so the lookup runs once per entry; getBackStackEntry throws when no entry
    // with that id is on the back stack, and runCatching turns that into null.
    val parent = remember(entry) { graphId?.let { runCatching { navController.getBackStackEntry(it) }.getOrNull() } }
    // With a parent, all three screens share the graph entry's view model; without one, the
    // current owner gives the screen its own.
    return if (parent != null) viewModel(parent) else viewModel()
}
