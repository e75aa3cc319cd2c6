/*
 * Defines navigation destinations as a sealed class of route patterns, where a name in braces is
 * an argument that the navigation graph fills in. Objects with an argument offer createRoute to
 * build a concrete path. WebViewRoute URL-encodes its url so that slashes and colons stay inside
 * one path segment. AllTasksRoute adds a helper that removes an open tasks screen before it opens
 * the requested tab.
 */
package app.compose

import androidx.navigation.NavController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class Route(val route: String, private val extra: Int? = null) {

    object LoanAppRoute : Route("loan_app/{action}") {
        fun createRoute(action: String) = "loan_app/$action"
    }

    object WebViewRoute : Route("web_view/{url}") {
        fun createRoute(url: String) =
            "web_view/${URLEncoder.encode(url, StandardCharsets.UTF_8.toString())}"
    }

    object PdfRoute : Route("pdf/{guid}")

    object AddDocRoute : Route("add_doc")

    object AllTasksRoute : Route("all_tasks/{openTab}") {
        private fun buildTabRoute(openTab: String) = "all_tasks/$openTab"

        // Pops the tasks screen off the back stack when it is the current destination.
        private fun onNavigateToTasks(navController: NavController) {
            val entry = navController.currentBackStackEntry
            // destination.route holds the pattern with its placeholder, so it is compared with the
            // pattern and not with a built path.
            val isTasksRoute = entry?.destination?.route == AllTasksRoute.route
            if (isTasksRoute) {
                // inclusive also removes the matched entry itself, and saveState keeps its saved
                // state for a later restore.
                navController.popBackStack(AllTasksRoute.route, inclusive = true, saveState = true)
            }
        }

        fun NavController.navigateToTasksScreen(tab: String) {
            // The options block runs before the new destination is added, so the check sees the
            // screen being left. Opening tasks from tasks therefore replaces the entry instead of
            // stacking a second one.
            navigate(buildTabRoute(tab)) { onNavigateToTasks(this@navigateToTasksScreen) }
        }

        /** [navigateToTasksScreen] on [navController], as the dashboard's actions call it. */
        fun navigateToTasks(navController: NavController, tab: String) = navController.navigateToTasksScreen(tab)
    }

    object ProfileSelectionRoute : Route("profile_selection")

    object MainRoute : Route("main")

    object LanleVanRoute : Route("borrower_task/{route}") {
        fun createRoute(route: String) = "borrower_task/$route"
    }

    object ConsentTaskRoute : Route("consent_task/{guid}") {
        fun createRoute(guid: String) = "consent_task/$guid"
    }

    object LoanDetailsRestyleRoute : Route("loan_details_restyle")

    object LoanProgressRestyleRoute : Route("loan_progress_restyle")
}
