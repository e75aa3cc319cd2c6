/*
 * Registers a nested navigation graph, entered through the entrance route and starting at the main
 * screen, that holds the new application, quick links, support articles and notifications
 * destinations. Each destination collects the flows it needs from the DashboardState returned by
 * stateProvider. It passes their values to its screen through lambdas, so each value is read when
 * the screen asks for it. Back actions pop navController's back stack. A created application goes
 * through handleEvent, which pops the form, resets its state and, given a guid, opens the loan
 * route. The private helpers build slide transitions whose offsets are one full width or height of
 * the content.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.dashboard.DashboardState
import app.dashboard.LoanId
import app.dashboard.NewApplicationScreenState
import app.loans3.LoanType
import app.news.article.buildArticleListScreen
import app.news.article.OnboardingLayout as buildOnboardingScreen
import app.news.article.showTopAppBar
import app.notifications.addNotificationsGraph
import app.settings.QuickLinksScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds a nested navigation graph that starts at the main screen and holds the new application,
 * quick links and support articles screens, plus the notifications sub-graph.
 *
 * Each screen collects its state from the holder returned by [stateProvider]; back actions pop
 * the back stack of [navController].
 */
fun NavGraphBuilder.addRoutes(
    navController: NavHostController,
    stateProvider: () -> DashboardState,
) {
    // Nested graph whose start destination is the main screen
    navigation(
        startDestination = NavDestination.MainRoute.route,
        route = NavDestination.EntranceRoute.route,
    ) {
        // Start destination of the nested graph; it passes no transitions of its own, and its
        // header and data come from two separate flows, each collected on its own.
        composable(route = NavDestination.MainRoute.route) {
            val headerUiState = stateProvider().loDashboardMainHeaderStateFlow.collectAsState()
            val dataUiStateState = stateProvider().loDashboardMainDataStateFlow.collectAsState()
            showTopAppBar(
                headerStateProvider = { headerUiState.value },
                dataStateProvider = { dataUiStateState.value },
                navControllerProvider = { navController }
            )
        }

        // New application screen: its events are handled on the main dispatcher
        composable(
            route = NavDestination.NewApplicationRoute.route,
            enterTransition = { enterFromStart() },
            exitTransition = { exitToBottom() }
        ) {
            // The State object itself, not its value, is later handed to handleEvent, so the reset
            // acts on whatever value is current when the event fires rather than the one seen at
            // composition.
            val newApplicationScreenState = stateProvider().newApplicationScreenState.collectAsState()
            val scope = rememberCoroutineScope()

            buildOnboardingScreen(
                stateProvider = { newApplicationScreenState.value },
                onApplicationCreated = { useLo1003, applicationGuid ->
                    scope.launch {
                        // handleEvent calls into the NavController, which must be used on the main
                        // thread; the launching scope belongs to this destination's composition
                        // and is cancelled when it leaves.
                        withContext(Dispatchers.Main) {
                            handleEvent(
                                navController = navController,
                                useLo1003 = useLo1003,
                                applicationGuid = applicationGuid,
                                dataUiState = newApplicationScreenState
                            )
                        }
                    }
                },
                onBack = {
                    navController.popBackStack()
                }
            )
        }

        // Quick links screen
        composable(
            route = NavDestination.QuickLinksRoute.route,
            enterTransition = { enterFromBottom() },
            exitTransition = { exitToEnd() }
        ) {
            // Collected per destination, so the flow is only observed while this screen is
            // composed.
            val quickLinksScreenState = stateProvider().quickLinksScreenState.collectAsState()

            QuickLinksScreen(
                stateProvider = { quickLinksScreenState.value },
                onBack = { navController.popBackStack() },
            )
        }

        // Support articles list
        composable(
            route = NavDestination.SupportArticlesRoute.route,
            enterTransition = { enterFromEnd() },
            exitTransition = { exitToStart() }
        ) {
            // Same pattern as the other screens: the lambda reads the latest collected value each
            // time it is called.
            val supportArticlesState = stateProvider().supportArticlesState.collectAsState()

            buildArticleListScreen(
                stateUi = { supportArticlesState.value },
                onBackClick = { navController.popBackStack() },
            )
        }

        // Notifications sub-graph
        addNotificationsGraph(navController = navController)
    }
}

/**
 * A new application was created: its form closes and the application opens, in the LO 1003 form
 * when the user has it ([useLo1003]). With no guid only the form closes. The form is reset for the
 * next visit.
 */
private fun handleEvent(
    navController: NavHostController,
    useLo1003: Boolean,
    applicationGuid: String?,
    dataUiState: State<NewApplicationScreenState>,
) {
    // Popping first removes the form from the stack; navigating first and popping afterwards would
    // instead pop the loan screen that was just opened.
    navController.popBackStack()
    // The reset runs whether or not a guid arrived, so even a creation that opens nothing leaves
    // the form state reset for the next visit.
    dataUiState.value.reset()
    if (applicationGuid != null) {
        // The same guid fills both id slots of LoanId, and useLo1003 is passed to loanRoute
        // unchanged.
        navController.navigate(NavDestination.loanRoute(LoanId(LoanType.LOAN_APP, applicationGuid, applicationGuid), useLo1003))
    }
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromStart(): EnterTransition {
    // The offset is the full width, so with a width of 1080 px the screen starts at x = 1080 and
    // slides left into place, entering from the right edge.
    return slideInHorizontally(initialOffsetX = { toStartOffset(it) })
}

/**
 * Returns the size unchanged, so the offset is exactly one full width.
 */
private fun toStartOffset(it: Int): Int {
    return it
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToStart(): ExitTransition {
    // The target offset is the full width, so the screen slides right until it is wholly past the
    // right edge.
    return slideOutHorizontally(targetOffsetX = { toEndOffset(it) })
}

private fun toEndOffset(it: Int): Int {
    return it
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToBottom(): ExitTransition {
    // With a height of 2000 px the target y is 2000, so the screen slides down until it is wholly
    // below the bottom edge.
    return slideOutVertically(targetOffsetY = { toExitOffset(it) })
}

private fun toExitOffset(it: Int): Int {
    return it
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromBottom(): EnterTransition {
    // Starts one full height below its final place and slides up into view.
    return slideInVertically(initialOffsetY = { toFadeOffset(it) })
}

private fun toFadeOffset(it: Int): Int {
    return it
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitToEnd(): ExitTransition {
    // Like exitToStart, this slides the screen right by its whole width.
    return slideOutHorizontally(targetOffsetX = { toTopOffset(it) })
}

private fun toTopOffset(it: Int): Int {
    return it
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterFromEnd(): EnterTransition {
    // Starts one full width to the right and slides left into place, the same motion as
    // enterFromStart.
    return slideInHorizontally(initialOffsetX = { toBottomOffset(it) })
}

private fun toBottomOffset(it: Int): Int {
    return it
}
