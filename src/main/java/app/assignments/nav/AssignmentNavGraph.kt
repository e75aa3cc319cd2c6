/*
 * Builds a nested navigation graph whose entry destination loads an assignment by id, picks a task
 * destination from the assignment's action type, completed flag and first action option, then
 * replaces itself with that destination. The eSign, review, wet signature and upload destinations
 * each read a bundled parameter object. Each uses the assignment carried in that object, or
 * fetches one by id when it carries none, and on completion calls onSuccess when successful and
 * then pops itself. The wet signature screen can push the upload screen, and the upload screen can
 * push the document viewer, so a successful upload opened from wet signature pops both entries.
 * The contacts graph is nested in the same graph and reports completion through the same
 * onSuccess.
 */
package app.assignments.nav

import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.R
import app.assignment.AssignmentScreen
import app.assignments.nav.DisclosureViewModel as DisclosuresViewModel
import app.scan.UploadScreen as RequestedDocumentScreen
import app.esign.ESignViewModel
import app.esign.EsignScreen
import app.loan2.Assignment
import app.preview.PdfViewerScreen
import app.disclosure2.AssignmentScreen as WetSignatureScreen
import androidx.compose.foundation.layout.systemBarsPadding
import app.util.ifNullOrEmpty
import com.ralmetia.contacts.controllers.ContactRoute
import com.ralmetia.contacts.controllers.contactGraph as contactsNavGraph
import app.assignments.nav.DisclosureParameters as AssignmentInfo
import app.assignments.nav.DisclosureViewModel as AssignmentEntryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers the nested assignment graph with its destinations, followed by the contacts graph.
 */
fun NavGraphBuilder.registerAssignmentGraph(
    navController: NavController,
    onAssignmentLoaded: (Assignment?) -> Unit,
    onSuccess: () -> Unit
) {
    // Graph-level transitions: screens slide in from the right and slide out to the right on pop.
    // A destination that sets no transition of its own falls back to these, which is why the entry
    // destination sets all four to None.
    navigation(
        startDestination = DisclosureRoute.Entrance.route,
        route = DisclosureRoute.GraphEntrance.route,
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
    ) {
        // Entry: loads the assignment and forwards to the destination matching its type
        composable(
            route = DisclosureRoute.Entrance.route,
            arguments = listOf(navArgument("assignment_info") { type = AssignmentInfo.bundleType }),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) { entry ->
            val scope = rememberCoroutineScope()
            // An entry without arguments reads from an empty Bundle, so info can be null and every
            // later read of it goes through a safe call.
            val info = AssignmentInfo.bundleType.get(entry.arguments ?: Bundle(), "assignment_info")
            // A missing guid becomes an empty id, and that empty id is still handed to
            // loadAssignment.
            val assignmentId = info?.guid ?: ""
            val viewModel: AssignmentEntryViewModel = viewModel()

            // Keyed on the id, so the load runs once per id rather than on every recomposition.
            LaunchedEffect(assignmentId) {
                viewModel.loadAssignment(assignmentId)
            }

            // While this state is null, the route below is also null, and the effect pops this
            // entry.
            val assignment by viewModel.stateFlow.collectAsState()

            // null pops the entry, "" keeps it, anything else replaces it with that route
            val route: String? = if (assignment == null) {
                null
            } else {
                // The explicit cast is needed because a delegated property cannot be smart-cast
                // after the null check.
                val loaded = assignment as Assignment
                val title = info?.title.ifNullOrEmpty { loaded.label }
                val subtitle = info?.subtitle.ifNullOrEmpty { loaded.subLabel }
                val message = info?.description
                // Branch order decides the target. For example, actionType "view" with completed
                // true skips the review branch, and a first option of type "esign" then routes to
                // eSign. A first option of type "view" routes to upload, not review.
                // "requested_doc" routes to upload whether or not it is completed.
                when {
                    loaded.actionType == "view" && !loaded.completed ->
                        DisclosureRoute.ReviewEntrance.buildUri(title, subtitle, assignmentId, loaded)
                    loaded.actionType == "wet" && !loaded.completed ->
                        DisclosureRoute.WetSignEntrance.buildUri(title, subtitle, assignmentId, loaded)
                    loaded.actionType == "requested_doc" ->
                        DisclosureRoute.DocUpload.buildUri(title, subtitle, message, assignmentId, loaded)
                    loaded.actionOptions.firstOrNull()?.type == "view" ->
                        DisclosureRoute.DocUpload.buildUri(title, subtitle, message, assignmentId, loaded)
                    loaded.actionOptions.firstOrNull()?.type == "esign" ->
                        DisclosureRoute.EsignEntrance.buildUri(title, subtitle, assignmentId, loaded)
                    loaded.actionOptions.firstOrNull()?.type == "contact" ->
                        ContactRoute.Entrance.buildRoute(loaded.assignee?.contactID)
                    else -> ""
                }
            }

            // Keyed on the route, so navigation happens once per distinct route value, not on each
            // recomposition.
            LaunchedEffect(route) {
                scope.launch {
                    withContext(Dispatchers.Main) {
                        if (route == null) {
                            navController.popBackStack()
                        } else if (route != "") {
                            // The entry is popped before navigating, so the target replaces it and
                            // Back does not return to this loader.
                            navController.popBackStack()
                            // Reports the loaded assignment before navigating. A non-null route
                            // other than "" only arises from a non-null assignment.
                            assignment?.let { onAssignmentLoaded(it) }
                            navController.navigate(route)
                        }
                    }
                }
            }

            // A plain white placeholder shown while loading, or when no route matched.
            Box(modifier = Modifier.background(Color.White).fillMaxSize())
        }

        // eSign destination
        composable(
            route = DisclosureRoute.EsignEntrance.route,
            arguments = listOf(navArgument("assignment_info") { type = AssignmentInfo.bundleType }),
            popEnterTransition = { fadeIn() }
        ) { entry ->
            val info = AssignmentInfo.bundleType.get(entry.arguments ?: Bundle(), "assignment_info")
            // Title and subtitle default to empty strings, but the id stays nullable so that a
            // missing id skips the fetch.
            val title = info?.title ?: ""
            val subtitle = info?.subtitle ?: ""
            val assignmentId = info?.guid

            // Shares the view model of the disclosures entry when it is on the back stack
            val currentEntry = navController.currentBackStackEntry
            // Keyed on the current entry, so the lookup repeats when the top of the stack changes.
            // getBackStackEntry throws when that route is not on the stack, and that case is
            // caught as null.
            val disclosuresEntry = remember(currentEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            // With the disclosures entry as owner, this destination shares that entry's
            // ESignViewModel instance; otherwise the view model is scoped to this destination's
            // own entry.
            val viewModel = disclosuresEntry?.let { viewModel<ESignViewModel>(viewModelStoreOwner = it) }
                ?: viewModel<ESignViewModel>()

            // Seeded with the assignment carried in the arguments. Being unkeyed, the value
            // survives recomposition once fetched.
            val (assignment, setAssignment) = remember { mutableStateOf(info?.assignment) }

            // Fetches only when no assignment was carried and an id exists. Storing the result
            // changes a key, so the effect reruns and then does nothing.
            LaunchedEffect(assignmentId, assignment) {
                if (assignment == null && assignmentId != null) {
                    setAssignment(viewModel.assignmentProvider.fetchAssignmentById(assignmentId))
                }
            }

            // Nothing is drawn until an assignment is available.
            if (assignment != null) {
                EsignScreen(title = title, subtitle = subtitle, assignment = assignment) { success ->
                    if (success) {
                        onSuccess()
                    }
                    // Pops only while eSign is still the current destination, so a late callback
                    // cannot pop some other screen.
                    if (navController.currentDestination?.route == DisclosureRoute.EsignEntrance.route) {
                        navController.popBackStack()
                    }
                }
            }
        }

        // View-only document destination
        composable(
            route = DisclosureRoute.ReviewEntrance.route,
            arguments = listOf(navArgument("assignment_info") { type = AssignmentInfo.bundleType }),
            popEnterTransition = { fadeIn() }
        ) { entry ->
            val info = AssignmentInfo.bundleType.get(entry.arguments ?: Bundle(), "assignment_info")
            val title = info?.title ?: ""
            val subtitle = info?.subtitle ?: ""
            val assignmentId = info?.guid

            // Shares the view model of the disclosures entry when it is on the back stack
            val currentEntry = navController.currentBackStackEntry
            val disclosuresEntry = remember(currentEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            // Review, wet signature and upload all share the disclosures view model this way, and
            // use it only for fetching the assignment.
            val viewModel = disclosuresEntry?.let { viewModel<DisclosuresViewModel>(viewModelStoreOwner = it) }
                ?: viewModel<DisclosuresViewModel>()

            val (assignment, setAssignment) = remember { mutableStateOf(info?.assignment) }

            LaunchedEffect(assignmentId, assignment) {
                if (assignment == null && assignmentId != null) {
                    setAssignment(viewModel.assignmentProvider.fetchAssignmentById(assignmentId))
                }
            }

            if (assignment != null) {
                // The screen closes on both outcomes. Only a success calls onSuccess.
                AssignmentScreen(title = title, subtitle = subtitle, assignment = assignment) { success ->
                    if (success) {
                        onSuccess()
                    }
                    navController.popBackStack()
                }
            }
        }

        // Wet signature destination
        composable(
            route = DisclosureRoute.WetSignEntrance.route,
            arguments = listOf(navArgument("assignment_info") { type = AssignmentInfo.bundleType }),
            popEnterTransition = { fadeIn() }
        ) { entry ->
            val context = LocalContext.current
            // The context supplies the upload screen's title and message strings in onNext.
            val info = AssignmentInfo.bundleType.get(entry.arguments ?: Bundle(), "assignment_info")
            val title = info?.title ?: ""
            val subtitle = info?.subtitle ?: ""
            val assignmentId = info?.guid

            // Shares the view model of the disclosures entry when it is on the back stack
            val currentEntry = navController.currentBackStackEntry
            val disclosuresEntry = remember(currentEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            val viewModel = disclosuresEntry?.let { viewModel<DisclosuresViewModel>(viewModelStoreOwner = it) }
                ?: viewModel<DisclosuresViewModel>()

            val (assignment, setAssignment) = remember { mutableStateOf(info?.assignment) }

            LaunchedEffect(assignmentId, assignment) {
                if (assignment == null && assignmentId != null) {
                    setAssignment(viewModel.assignmentProvider.fetchAssignmentById(assignmentId))
                }
            }

            if (assignment != null) {
                WetSignatureScreen(
                    title = title,
                    subtitle = subtitle,
                    assignment = assignment,
                    onNext = {
                        navController.navigate(
                            DisclosureRoute.DocUpload.buildUri(
                                context.getString(R.string.wet_signature_upload_title),
                                "",
                                context.getString(R.string.wet_signature_upload_message),
                                assignment.guid,
                                assignment
                            )
                        ) {
                            // Repeated taps while upload is already on top do not stack a second
                            // copy.
                            launchSingleTop = true
                        }
                    }
                ) { success ->
                    if (success) {
                        onSuccess()
                    }
                    navController.popBackStack()
                }
            }
        }

        // Requested document destination
        composable(
            route = DisclosureRoute.DocUpload.route,
            arguments = listOf(navArgument("assignment_info") { type = AssignmentInfo.bundleType }),
            popEnterTransition = { fadeIn() }
        ) { entry ->
            val info = AssignmentInfo.bundleType.get(entry.arguments ?: Bundle(), "assignment_info")
            val title = info?.title ?: ""
            val subtitle = info?.subtitle ?: ""
            // The description is what the upload screen receives as folderName.
            val message = info?.description
            val assignmentId = info?.guid

            // Shares the view model of the disclosures entry when it is on the back stack
            val currentEntry = navController.currentBackStackEntry
            val disclosuresEntry = remember(currentEntry) {
                try {
                    navController.getBackStackEntry("disclosures_entrance")
                } catch (e: Exception) {
                    null
                }
            }
            val viewModel = disclosuresEntry?.let { viewModel<DisclosuresViewModel>(viewModelStoreOwner = it) }
                ?: viewModel<DisclosuresViewModel>()

            val (assignment, setAssignment) = remember { mutableStateOf(info?.assignment) }

            LaunchedEffect(assignmentId, assignment) {
                if (assignment == null && assignmentId != null) {
                    setAssignment(viewModel.assignmentProvider.fetchAssignmentById(assignmentId))
                }
            }

            if (assignment != null) {
                RequestedDocumentScreen(
                    title = title,
                    subtitle = subtitle,
                    folderName = message,
                    assignment = assignment,
                    docClick = { docTitle, url ->
                        navController.navigate(DisclosureRoute.PDFViewer.buildUri(docTitle, url)) {
                            launchSingleTop = true
                        }
                    }
                ) { success ->
                    if (success) {
                        onSuccess()
                        // Also leaves the wet signature screen this upload was opened from
                        if (navController.previousBackStackEntry?.destination?.route == DisclosureRoute.WetSignEntrance.route) {
                            navController.popBackStack()
                        }
                    }
                    navController.popBackStack()
                }
            }
        }

        // Document viewer for a title and url
        composable(
            route = DisclosureRoute.PDFViewer.route,
            enterTransition = { slideInVertically(initialOffsetY = { it }) },
            exitTransition = { slideOutVertically(targetOffsetY = { it }) }
        ) { entry ->
            val modifier = Modifier.systemBarsPadding()
            // Reads plain string arguments with no declared navArgument, and each defaults to an
            // empty string when absent.
            val title = entry.arguments?.getString("title") ?: ""
            val url = entry.arguments?.getString("url") ?: ""
            PdfViewerScreen(
                modifier = modifier,
                title = title,
                url = url,
                showShareButton = false,
                showCloseButton = true,
                onClose = { navController.popBackStack() }
            )
        }

        // Completion anywhere in the contacts graph calls onSuccess, then pops one entry.
        contactsNavGraph(navController) {
            onSuccess()
            navController.popBackStack()
        }
    }
}
