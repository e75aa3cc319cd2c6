/*
 * Builds the borrower dashboard navigation graph as a nested graph named "borrower_dashboard" that
 * starts at MainRoute and holds composable screens, two bottom sheets and three subgraphs
 * registered by outside builders. Screens read DashboardViewModel flows (stateFlow, loanAppFlow,
 * _taskGuid) as Compose state. Their callbacks do one of three things: move within navController,
 * start Android activities through the host BorrowerDashboardActivity, or post snackbars through
 * vm.showSnackbar. showAddDocumentSheet builds a LoanDocFolder from the current borrower context
 * and today's date, pops the sheet, and passes the folder to the activity's document handler.
 * Several completion callbacks post the same success snackbar, and its action opens the task list
 * with "BORROWER_DONE".
 */
package app.compose

import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrowerTasks.views.LanleVanScreen
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import app.animation.SnackbarDisplayData
import app.animation.SnackbarDisplayData.SnackbarLevel
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.animation.WebPageContent
import app.borrower.BorrowerContext
import app.borrower.BorrowerContext.ContextType
import borrower.dashboard.actions.DashboardViewModel
import app.compose.Route.AddDocRoute
import app.compose.Route.AllTasksRoute
import app.compose.Route.LanleVanRoute
import app.compose.Route.ConsentTaskRoute
import app.compose.Route.LoanAppRoute
import app.compose.Route.LoanDetailsRestyleRoute
import app.compose.Route.LoanProgressRestyleRoute
import app.compose.Route.MainRoute
import app.compose.Route.PdfRoute
import app.compose.Route.ProfileSelectionRoute
import app.compose.Route.WebViewRoute
import app.compose.ProfileListUi.ProfileList
import app.compose.DashboardDetailsScreen.DashboardDetails as LoanDetailsScreenRestyled
import app.compose.DashboardProgressScreen.DashboardProgress as LoanProgressScreenRestyled
import com.ralmetia.loans.client.fragments.DocHandlerFragment as DocHandler
import app.graphql.ResourceIds2
import app.preview.showPdfViewer
import app.loan.NewLoanAppDialog
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loanapp.LoanAppProgressScreen
import app.loans3.LoanType
import app.borrower.share.addShareFlowGraph as requestGraph
import app.tasks.consent.ConsentTaskScreen
import app.assignments.nav.registerAssignmentGraph as documentTaskGraph
import app.compose.state.addDocUploadFlow as taskFlowGraph
import app.ui.content.CardItem
import com.ralmetia.GlobalApplication
import app.util.findActivity
import app.util.formatShortDate
import java.util.Calendar

@Composable
fun showAddDocumentSheet(navController: NavController, vm: DashboardViewModel) {
    // Collecting the state flow recomposes the sheet whenever dashboard state changes, so the
    // folder below always uses the current borrower context.
    val dashboardState by vm.stateFlow.collectAsState()
    // With no context loaded, a default BorrowerContext is used, and its default contextType
    // decides whether either key below is set.
    val borrowerContext = dashboardState.borrowerContextState.borrowerContext ?: BorrowerContext()
    // The folder name is the document date label resource filled with today's date in short
    // format, and it is read again on each composition.
    val uploadedOn = LocalContext.current.getString(
        ResourceIds2.document_date_label,
        formatShortDate(Calendar.getInstance().time)
    )
    // A LOAN context sets only loanKey and a LOAN_APP context sets only loanAppKey. Any other type
    // leaves both null. Either key reuses the context guid unchanged.
    val loanKey = if (borrowerContext.contextType == ContextType.LOAN) {
        LoanKey(LoanType.LOAN, borrowerContext.guid)
    } else {
        null
    }
    val loanAppKey = if (borrowerContext.contextType == ContextType.LOAN_APP) {
        LoanKey(LoanType.LOAN_APP, borrowerContext.guid)
    } else {
        null
    }
    val docFolder = LoanDocFolder(
        name = uploadedOn,
        loanID = loanKey,
        loanAppID = loanAppKey
    )
    // This requires the composition to be hosted by a BorrowerDashboardActivity whose fragment
    // list is non-empty. Otherwise the casts or first() throw.
    val activity = LocalContext.current.findActivity() as BorrowerDashboardActivity
    // The document handler is the first fragment hosted by the dashboard activity.
    val handler = activity.supportFragmentManager.fragments.first() as DocHandler
    // The three callbacks map in order to take picture, send file and local photo. Each pops the
    // sheet before calling the handler, and the last two pass the same tracking string.
    PhotoSourceMenu(
        {
            navController.popBackStack()
            handler.scanDoc(docFolder, "DOCS_add_new_take_picture", null)
        },
        {
            navController.popBackStack()
            handler.uploadDoc(docFolder, "DOCS_add_new_send_file", null)
        },
        {
            navController.popBackStack()
            handler.uploadLocalPhoto(docFolder, "DOCS_add_new_send_file", null)
        }
    )
}

/**
 * Registers the borrower dashboard navigation graph and its nested flows.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.borrowerDashboardGraph(
    vm: DashboardViewModel,
    context: BorrowerDashboardActivity,
    navController: NavController,
    drawerClick: () -> Unit,
    onBackPress: () -> Unit
) {
    // Callers enter through the "borrower_dashboard" route and land on MainRoute, and every
    // destination below shares vm, context and navController.
    navigation(startDestination = MainRoute.route, route = "borrower_dashboard") {
        // Leaving the main screen fades it out over 1000 ms.
        composable(MainRoute.route, exitTransition = { fadeOut(tween(1000)) }) {
            DashboardScreen(
                vm,
                drawerClick,
                { showAll, profiles ->
                    if (!showAll && profiles.size == 1) {
                        val intent = Intent(context, ContactPageActivity::class.java)
                        intent.putExtra("CONTACT_ID", profiles.first().contactId)
                        context.startActivity(intent)
                    } else {
                        navController.navigate(ProfileSelectionRoute.route)
                    }
                },
                { openDrawer, startLoanApp, showDialog ->
                    if (openDrawer) {
                        drawerClick()
                    } else if (startLoanApp) {
                        if (showDialog) {
                            // The dialog is created only while the activity is at least STARTED,
                            // so a request arriving while it is stopped is dropped without a
                            // dialog.
                            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                NewLoanAppDialog.createDialog(context, context.myLoanActivityResolver).show()
                            }
                        } else {
                            // Without the dialog, two activities are started back to back: the
                            // resolver's target first, then the embedded loan app flagged for a
                            // multi loan app.
                            context.startActivity(Intent(context, context.myLoanActivityResolver.getTargetActivity()))
                            context.startActivity(
                                Intent(context, EmbeddedLoanAppActivity::class.java)
                                    .putExtra("for_multi_loan_app", true)
                            )
                        }
                    }
                }
            )
        }
        // The task list slides in and out by its full width. With popEnterTransition set to None,
        // returning to it after a pushed screen is popped shows no enter animation.
        composable(
            AllTasksRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
            popEnterTransition = { EnterTransition.None }
        ) {
            // A missing openTab argument is passed on as an empty string.
            val openTab = it.arguments?.getString("openTab") ?: ""
            DashboardScreen(vm, openTab, { onBackPress() })
        }
        composable(
            LoanDetailsRestyleRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            LoanDetailsScreenRestyled(vm, onBackPress)
        }
        composable(
            LoanProgressRestyleRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            LoanProgressScreenRestyled(vm, onBackPress)
        }
        // Registered again below with transitions.
        composable(LoanAppRoute.route) { }
        composable(LanleVanRoute.route) { }
        composable(
            WebViewRoute.route,
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } }
        ) {
            // A missing url argument becomes an empty string, which is handed straight to the web
            // page content.
            val url = it.arguments?.getString("url") ?: ""
            WebPageContent(url, onBackPress)
        }
        composable(
            ConsentTaskRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) { entry ->
            val guid = entry.arguments?.getString("guid")
            // The consent card is looked up in loanAppFlow by guid. When no TaskCard matches, this
            // destination composes nothing.
            val tasksState by vm.loanAppFlow.collectAsState()
            val card = tasksState.dashboardItems.firstOrNull {
                it is CardItem.TaskCard && it.guid == guid
            } as CardItem.TaskCard?
            if (card != null) {
                // On completion, the success snackbar is queued first and then the consent screen
                // is popped. The snackbar action navigates to the task list, and any exception
                // from that navigation is caught and ignored.
                ConsentTaskScreen(
                    title = card.title ?: "",
                    description = card.buildIconText(),
                    guid = guid ?: "",
                    onBack = { navController.popBackStack() },
                    onComplete = {
                        vm.showSnackbar(
                            SnuiSnackbarData(
                                SnackbarDisplayData(
                                    header = context.getString(ResourceIds2.task_complete_title),
                                    message = context.getString(ResourceIds2.task_complete_message),
                                    callToAction = context.getString(ResourceIds2.task_complete_action),
                                    showCloseIcon = true,
                                    snackbarLevel = SnackbarLevel.SUCCESS
                                ),
                                onClick = {
                                    try {
                                        AllTasksRoute.navigateToTasks(navController, "BORROWER_DONE")
                                    } catch (e: Exception) {
                                    }
                                }
                            )
                        )
                        navController.popBackStack()
                    }
                )
            }
        }
        composable(
            PdfRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            // A missing guid becomes an empty string before it reaches the PDF viewer.
            val guid = it.arguments?.getString("guid") ?: ""
            // The trailing lambda reuses the add-document sheet inside the viewer. Its options
            // therefore pop navController and hand a folder to the same document handler.
            showPdfViewer(guid = guid, onExit = onBackPress) {
                showAddDocumentSheet(navController, vm)
            }
        }
        composable(
            LoanAppRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) { entry ->
            val action = entry.arguments?.getString("action") ?: "continueLoanApp"
            // The card is matched by action rather than guid, and the default action is
            // "continueLoanApp". If no TaskCard carries that action, nothing is shown.
            val tasksState by vm.loanAppFlow.collectAsState()
            val card = tasksState.dashboardItems.firstOrNull {
                it is CardItem.TaskCard && it.action == action
            } as CardItem.TaskCard?
            if (card != null) {
                // progressState follows _taskGuid, which the effect below fills by loading the
                // card's guid.
                val progressState by vm._taskGuid.collectAsState()
                // LaunchedEffect(Unit) runs loadGuidState once each time this destination enters
                // composition, not on every recomposition. A null card guid loads an empty string.
                LaunchedEffect(Unit) {
                    vm.loadGuidState(card.guid ?: "")
                }
                LoanAppProgressScreen(
                    title = card.title ?: "",
                    description = card.buildIconText(),
                    progressState = progressState,
                    onBack = onBackPress,
                    onContinue = {
                        if (action == "continueLoanApp") {
                            val intent = Intent(context, EmbeddedLoanAppActivity::class.java)
                            intent.putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, card.guid ?: ""))
                            context.startActivity(intent)
                        } else {
                            val intent = Intent(context, EmbeddedLoanAppActivity::class.java)
                            intent.putExtra("for_multi_loan_app", true)
                            context.startActivity(intent)
                        }
                        onBackPress()
                    }
                )
            }
        }
        composable(
            LanleVanRoute.route,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } }
        ) {
            // A missing route argument becomes an empty string, which is passed on to
            // LanleVanScreen together with the application cast to GlobalApplication.
            val route = it.arguments?.getString("route") ?: ""
            LanleVanScreen(
                route = route,
                app = context.application as GlobalApplication,
                onBack = { completed ->
                    navController.popBackStack()
                    if (completed) {
                        // The screen is popped on every back. The success snackbar is posted only
                        // when completed is true.
                        vm.showSnackbar(
                            SnuiSnackbarData(
                                SnackbarDisplayData(
                                    header = context.getString(ResourceIds2.task_complete_title),
                                    message = context.getString(ResourceIds2.task_complete_message),
                                    callToAction = context.getString(ResourceIds2.task_complete_action),
                                    showCloseIcon = true,
                                    snackbarLevel = SnackbarLevel.SUCCESS
                                ),
                                onClick = {
                                    try {
                                        AllTasksRoute.navigateToTasks(navController, "BORROWER_DONE")
                                    } catch (e: Exception) {
                                    }
                                }
                            )
                        )
                    }
                },
                openLink = { url ->
                    navController.navigate(WebViewRoute.createRoute(url)) {
                        // launchSingleTop keeps a second link tap from stacking another web view
                        // entry while one is already on top.
                        launchSingleTop = true
                    }
                }
            )
        }
        // This bottom sheet shows the same add-document options as the PDF viewer.
        bottomSheet(AddDocRoute.route) {
            showAddDocumentSheet(navController, vm)
        }
        bottomSheet(ProfileSelectionRoute.route) {
            // The profile list is rebuilt from vm.buildDashboardItems(). Choosing a profile starts
            // the contact page but leaves the sheet on the back stack.
            ProfileList(vm.buildDashboardItems()) { profile ->
                val intent = Intent(context, ContactPageActivity::class.java)
                intent.putExtra("CONTACT_ID", profile.contactId)
                context.startActivity(intent)
            }
        }
        // When the share flow finishes, it posts an INFO snackbar that has only a header and close
        // icon, with no action.
        requestGraph(navController) {
            vm.showSnackbar(
                SnuiSnackbarData(
                    SnackbarDisplayData(
                        header = context.getString(ResourceIds2.info_snackbar_title),
                        showCloseIcon = true,
                        snackbarLevel = SnackbarLevel.INFO
                    )
                )
            )
        }
        // When the upload flow finishes, it posts the same success snackbar used by the consent
        // and LanleVan screens.
        taskFlowGraph(navController) {
            vm.showSnackbar(
                SnuiSnackbarData(
                    SnackbarDisplayData(
                        header = context.getString(ResourceIds2.task_complete_title),
                        message = context.getString(ResourceIds2.task_complete_message),
                        callToAction = context.getString(ResourceIds2.task_complete_action),
                        showCloseIcon = true,
                        snackbarLevel = SnackbarLevel.SUCCESS
                    ),
                    onClick = {
                        try {
                            AllTasksRoute.navigateToTasks(navController, "BORROWER_DONE")
                        } catch (e: Exception) {
                        }
                    }
                )
            )
        }
        // A null value from the assignment graph is ignored, and a non-null one is handed to the
        // activity's openAssignment. The completion lambda posts the shared success snackbar.
        documentTaskGraph(navController, { it?.let(context::openAssignment) }) {
            vm.showSnackbar(
                SnuiSnackbarData(
                    SnackbarDisplayData(
                        header = context.getString(ResourceIds2.task_complete_title),
                        message = context.getString(ResourceIds2.task_complete_message),
                        callToAction = context.getString(ResourceIds2.task_complete_action),
                        showCloseIcon = true,
                        snackbarLevel = SnackbarLevel.SUCCESS
                    ),
                    onClick = {
                        try {
                            AllTasksRoute.navigateToTasks(navController, "BORROWER_DONE")
                        } catch (e: Exception) {
                        }
                    }
                )
            )
        }
    }
}
