/*
 * Builds a nested navigation graph for a task list and for each kind of task that can be opened
 * from it. It mixes activity destinations, which launch separate screens, with Compose
 * destinations. The dispatcher destination looks up the selected task in a TaskViewModel and turns
 * its type into a TaskNavInfo through buildTaskNavInfo. It then navigates exactly once, and can
 * remove itself from the back stack while doing so. The dispatcher and the PDF viewer try to share
 * the TaskViewModel scoped to the parent graph entry. The disclosure graph reports completion by
 * writing "TaskSuccess" into the dispatcher entry's savedStateHandle.
 */
package app.loan4

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.tasks.model.ActivityEntry
import app.assignments.nav.DisclosureRoute
import app.assignments.nav.registerAssignmentGraph as disclosureNavGraph
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import app.loans3.LoanType
import app.preview.openPdfDialog as PDFViewerPage
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity

/**
 * Runs inside a NavHost builder, and showErrorMessage receives text when a task cannot be routed.
 * Because the start destination is the task list, navigating to the entrance route launches
 * ActivityFeedActivity.
 */
fun NavGraphBuilder.whatBackStack(navController: NavHostController, showErrorMessage: (message: String) -> Unit) {
    navigation(
        startDestination = TaskRoute.TaskListRoute.route,
        route = TaskRoute.EntranceRoute.route,
    ) {
        activity(TaskRoute.TaskListRoute.route) {
            // Defaults to true, so reaching the list as the graph's start needs no explicit
            // argument.
            argument("GO_TO_TASKS") {
                type = NavType.BoolType
                defaultValue = true
            }
            activityClass = ActivityFeedActivity::class
        }
        activity(TaskRoute.AppraisalRoute.route) {
            // Adds the shared loan arguments that the routes built from a LoanKey below fill in.
            LoanNavigation.addNavArguments(this)
            activityClass = AppraisalsActivity::class
        }
        activity(TaskRoute.LoanAppEmbeddedRoute.route) {
            LoanNavigation.addNavArguments(this)
            // Both flags default to false, so a route that omits them opens the plain embedded
            // loan app.
            argument("IS_LOAN_APP_DETAILS") {
                type = NavType.BoolType
                defaultValue = false
            }
            argument("ROUTE_USER_FORWARD") {
                type = NavType.BoolType
                defaultValue = false
            }
            activityClass = EmbeddedLoanAppActivity::class
        }
        activity(TaskRoute.LoanAppLO1003Route.route) {
            LoanNavigation.addNavArguments(this)
            activityClass = LO1003WebActivity::class
        }
        activity(TaskRoute.RunCreditRoute.route) {
            LoanNavigation.addNavArguments(this)
            // Unlike the flags above, these two arguments have no default value.
            argument("LOAN_TASK_GUID") {
                type = NavType.StringType
            }
            argument("IS_REVIEW_CREDIT_LOAN_TASK") {
                type = NavType.BoolType
            }
            activityClass = CreditActivityV2::class
        }
        activity(TaskRoute.VOARoute.route) {
            argument("orderGuid") {
                type = NavType.StringType
            }
            activityClass = VOAViewerActivity::class
        }
        composable(TaskRoute.NavigateToTaskRoute.route) { backStackEntry ->
            // Share the view model with the parent graph entry when it can be found.
            val parentRoute = backStackEntry.destination.parent?.route
            // If there is no parent route, or the parent entry is not on the back stack,
            // getBackStackEntry throws. The code then falls back to a view model scoped to this
            // entry alone, which is not shared.
            val vm: TaskViewModel = if (parentRoute == null) {
                viewModel()
            } else {
                // Keyed on backStackEntry, so the lookup runs once per entry rather than on every
                // recomposition.
                val parentEntry = remember(backStackEntry) {
                    try {
                        navController.getBackStackEntry(parentRoute)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (parentEntry != null) viewModel(parentEntry) else viewModel()
            }
            // taskGuid has no declared navArgument and may be null. A null result from findTask
            // later leads to the error path.
            val activityEntry: ActivityEntry? = vm.findTask(backStackEntry.arguments?.getString("taskGuid"))
            val context = LocalContext.current
            // Set to true by the disclosure graph's completion callback further down, and read
            // again on each composition.
            val taskSuccess: Boolean? = backStackEntry.savedStateHandle.get<Boolean>("TaskSuccess")

            // Keyed on taskSuccess, so the reload reruns only when the value changes, for example
            // from null to true.
            LaunchedEffect(taskSuccess) {
                if (taskSuccess == true && activityEntry != null) {
                    vm.loadTask(activityEntry.taskGuid)
                }
            }

            // rememberSaveable keeps the flag across configuration changes and state restore, so a
            // kept dispatcher entry does not launch the task twice.
            val taskOpened = rememberSaveable { mutableStateOf(false) }

            LaunchedEffect(Unit) {
                if (taskOpened.value) return@LaunchedEffect
                taskOpened.value = true
                // Passing false means LoanApp tasks always take the embedded route here.
                val navInfo = buildTaskNavInfo(activityEntry, false)
                if (navInfo == null) {
                    // Shown for unsupported types, and for appraisal or credit tasks that have no
                    // loanId.
                    showErrorMessage(context.getString(android.R.string.unknownName))
                    return@LaunchedEffect
                }
                // Appraisal, loan app and VOA keep the default of true and are reloaded before
                // their screen opens. Document, disclosure and credit tasks wait for their own
                // completion signal instead.
                if (navInfo.markTaskCompletedImmediately && activityEntry != null) {
                    vm.loadTask(activityEntry.taskGuid)
                }
                navController.navigate(navInfo.route) {
                    // Popping inclusively means Back from the task skips the dispatcher.
                    // Disclosures keep the dispatcher so the callback below can find its entry.
                    if (navInfo.canClearCurrentBackstackEntry) {
                        popUpTo(TaskRoute.NavigateToTaskRoute.route) {
                            inclusive = true
                        }
                    }
                }
            }
        }
        // urlExtension is required, while title and taskGuid may be absent. The offset passed to
        // the slide is the full width, so the screen slides in from, and out to, the right edge.
        composable(
            TaskRoute.PDFViewerRoute.route,
            arguments = listOf(
                navArgument("urlExtension") {
                    type = NavType.StringType
                    nullable = false
                },
                navArgument("title") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("taskGuid") {
                    type = NavType.StringType
                    nullable = true
                },
            ),
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
        ) { backStackEntry ->
            val urlExtension: String = backStackEntry.arguments?.getString("urlExtension") ?: ""
            val title: String = backStackEntry.arguments?.getString("title") ?: ""
            val taskGuid: String? = backStackEntry.arguments?.getString("taskGuid")
            // Share the view model with the parent graph entry when it can be found.
            val parentRoute = backStackEntry.destination.parent?.route
            val sharedViewModel: TaskViewModel = if (parentRoute == null) {
                viewModel()
            } else {
                val parentEntry = remember(backStackEntry) {
                    try {
                        navController.getBackStackEntry(parentRoute)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (parentEntry != null) viewModel(parentEntry) else viewModel()
            }
            // A task document counts as read once it has loaded.
            PDFViewerPage(
                title = title,
                url = urlExtension,
                isLoading = true,
                onExit = { navController.popBackStack() },
                onPdfLoaded = { success ->
                    if (success && taskGuid != null) {
                        // Reloads through the shared view model so the dispatcher entry sharing it
                        // sees the change. A failed load or a missing taskGuid changes nothing.
                        sharedViewModel.loadTask(taskGuid)
                    }
                },
            )
        }
        // Nests the disclosure graph here; its first callback does nothing and its second runs
        // when the disclosures are completed.
        disclosureNavGraph(
            navController,
            { },
            {
                // Tell the task list that the task finished.
                try {
                    // Throws when the dispatcher entry is not on the back stack; the exception is
                    // swallowed, so the flag simply stays unset.
                    navController.getBackStackEntry(TaskRoute.NavigateToTaskRoute.route).savedStateHandle["TaskSuccess"] = true
                } catch (e: Exception) {
                }
            },
        )
    }
}

/**
 * Maps an entry's type to its route and flags. A null entry or an unlisted type gives null.
 */
private fun buildTaskNavInfo(entry: ActivityEntry?, useConsolidatedLO1003: Boolean): TaskNavInfo? = when (entry?.type) {
    ActivityEntry.Type.Appraisal -> {
        // hasLoan picks the key type. For example, hasLoan false with loanId "x" gives
        // LoanKey(LOAN_APP, "x"). A missing loanId yields null.
        entry.loanId?.let { loanGuid ->
            val loanKey = LoanKey(
                if (entry.hasLoan) LoanType.LOAN else LoanType.LOAN_APP,
                loanGuid,
            )
            TaskNavInfo(
                route = TaskRoute.AppraisalRoute.buildRoute(loanKey),
            )
        }
    }

    // The document URL comes from entry.guid, and taskGuid is passed along so the viewer can
    // reload that task after a successful load.
    ActivityEntry.Type.Document -> {
        TaskNavInfo(
            route = TaskRoute.PDFViewerRoute.buildRoute(
                TaskRoute.documentUrl(entry.guid),
                entry.taskGuid,
            ),
            markTaskCompletedImmediately = false,
        )
    }

    // Keys on entry.guid, not loanId, and always uses LOAN_APP.
    ActivityEntry.Type.LoanApp -> {
        val loanKey = LoanKey(
            LoanType.LOAN_APP,
            entry.guid,
        )
        val route: String = if (useConsolidatedLO1003) {
            TaskRoute.LoanAppLO1003Route.buildRoute(loanKey)
        } else {
            TaskRoute.LoanAppEmbeddedRoute.buildRoute(loanKey)
        }
        TaskNavInfo(
            route = route,
        )
    }

    // Keeps the dispatcher entry and defers completion until the disclosure graph sets
    // TaskSuccess.
    ActivityEntry.Type.SignDisclosures -> {
        TaskNavInfo(
            route = DisclosureRoute.Entrance.buildUri("", "", "", entry.guid),
            markTaskCompletedImmediately = false,
            canClearCurrentBackstackEntry = false,
        )
    }

    // Both types open the credit screen, and buildRoute receives the whole entry along with the
    // key.
    ActivityEntry.Type.RunCredit,
    ActivityEntry.Type.CreditReport,
        -> {
        // A missing loanId yields null, the same as for appraisals.
        entry.loanId?.let { loanGuid ->
            val loanKey = LoanKey(
                if (entry.hasLoan) LoanType.LOAN else LoanType.LOAN_APP,
                loanGuid,
            )
            TaskNavInfo(
                route = TaskRoute.RunCreditRoute.buildRoute(entry, loanKey),
                markTaskCompletedImmediately = false,
            )
        }
    }

    // Uses both defaults: the task is reloaded immediately and the dispatcher is popped.
    ActivityEntry.Type.VOA -> {
        TaskNavInfo(
            route = TaskRoute.VOARoute.buildRoute(entry),
        )
    }

    else -> null
}

/**
 * Route of a task to open from the task list, with flags for how the task list handles it.
 */
private data class TaskNavInfo(
    val route: String,
    val markTaskCompletedImmediately: Boolean = true,
    val canClearCurrentBackstackEntry: Boolean = true,
)
