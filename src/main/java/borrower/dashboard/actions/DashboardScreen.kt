package borrower.dashboard.actions

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout as BottomSheetHost
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import androidx.compose.material.DrawerState
import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.animation.showSnackbar
import app.assignments.nav.DisclosureRoute
import app.compose.Route
import app.compose.state.Route.DocUploadRoute
import app.ui.content.DashboardTopLevelScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import kotlinx.coroutines.launch
import resources.R
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.animation.SnackbarDisplayData
import app.animation.SNUIScaffoldState as SnuiScaffoldState
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextState
import app.design.Content

/**
 * Builds the dashboard inside ContentScreen, wiring the view model's state to navigation, the
 * scaffold, snackbars and the drawer.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
private fun dashboardContent(activity: BorrowerDashboardActivity, dashboardViewModel: DashboardViewModel, userPermissions: UserPermissions, customResources: CustomStringsStore, bottomNavListStateProvider: () -> List<*>, drawerState: DrawerState) {
    Content {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        val navController = rememberNavController()
        // Bottom sheet destinations are shown through this navigator
        navController.navigatorProvider.addNavigator(bottomSheetNavigator)
        val backStackEntry by navController.currentBackStackEntryAsState()

        val uiState by dashboardViewModel.stateFlow.collectAsState()
        // This runs in composition, not in an effect, so it repeats on every recomposition while
        // clickedItem is non-null. Null is passed to addDashboardItem right after each item is
        // handled.
        uiState.clickedItem?.let {item ->
            activity.handleDashboardItem(item, navController)
            dashboardViewModel.addDashboardItem(null)
        }
        // This reruns when the folder or the assignment to open changes. It sees the uiState captured when the
        // effect started.
        LaunchedEffect(uiState.outsideFolderGuid, uiState.outsideAssignmentGuid) {
            handlePendingNavigation(context, navController, dashboardViewModel, uiState)
        }
        // remember keeps this state across recompositions. It starts with the bottom bar shown and
        // drawer gestures on.
        val (scaffoldState, setScaffoldState) = remember {
            mutableStateOf(SnuiScaffoldState(false, null, true, usingCustomBottomBar = true, drawerState = drawerState, drawerGestureEnabled = true))
        }
        // This reruns whenever drawerState.currentValue or the current entry's route changes. A null entry
        // gives a null key.
        LaunchedEffect(drawerState.currentValue, backStackEntry?.destination?.route) {
            updateScaffoldState(drawerState, context, setScaffoldState, scaffoldState, backStackEntry, uiState)
        }
        // The key is the queue itself, so posting an equal queue again does not start this effect
        // again.
        LaunchedEffect(uiState.snackbars) {
            showSnackbarMessage(scaffoldState, uiState, dashboardViewModel)
        }
        // This reruns on every borrowerContext change. A snackbar is shown only when the context
        // is invalid.
        LaunchedEffect(uiState.borrowerContextState) {
            notifyError(activity, dashboardViewModel, uiState.borrowerContextState, scaffoldState)
        }

        // This is checked on each recomposition. The callback opens the drawer in the
        // composition's scope because the call suspends.
        if(uiState.borrowerContextState.contextChanged) {
            dashboardViewModel.openLoanFlow(forceRefresh = true, keepOpen = true) {
                coroutineScope.launch { DrawerOpenSuspend(drawerState) }
            }
        }

        BottomSheetHost(bottomSheetNavigator) {
            ScaffoldContent(scaffoldState, bottomNavListStateProvider, customResources, userPermissions, uiState.borrowerContextState, activity, context, coroutineScope, drawerState, dashboardViewModel, navController)
        }
    }
}

@Composable
fun dashboardScreen(activity: BorrowerDashboardActivity, dashboardViewModel: DashboardViewModel, userPermissions: UserPermissions, customResources: CustomStringsStore, bottomNavListStateProvider: () -> List<*>, drawerState: DrawerState) {
    dashboardContent(activity, dashboardViewModel, userPermissions, customResources, bottomNavListStateProvider, drawerState)
}

// Shows an info snackbar when the borrower context is invalid
fun notifyError(activity: BorrowerDashboardActivity, dashboardViewModel: DashboardViewModel, uiState: BorrowerContextState, scaffoldState: SnuiScaffoldState) { showErrorSnackbar(activity, dashboardViewModel, uiState, scaffoldState) }

/**
 * A LOAN context gets the loan message and any other type gets the generic one. The title is null
 * when there is no context item.
 */
private fun showErrorSnackbar(activity: BorrowerDashboardActivity, dashboardViewModel: DashboardViewModel, uiState: BorrowerContextState, scaffoldState: SnuiScaffoldState) {
    if (uiState.contextInvalid) {
        val borrowerContext = uiState.borrowerContext

        val subtitle = if(borrowerContext?.contextType == BorrowerContext.ContextType.LOAN) {
            activity.getString(R.string.invalid_loan_context, borrowerContext?.title)
        }else{
            activity.getString(R.string.invalid_context, borrowerContext?.title)
        }
        val snackbarData = SnackbarDisplayData(message = subtitle, showCloseIcon = true, snackbarLevel = SnackbarDisplayData.SnackbarLevel.INFO)
        dashboardViewModel.showSnackbar(SnuiSnackbarData(snackbarData, onDismiss = {
            dismissSnackbar(scaffoldState) }, onClick = {
            doNothing()
        })
        )
    }
}

/**
 * Does nothing when no snackbar is showing.
 */
private fun dismissSnackbar(scaffoldState: SnuiScaffoldState) {
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
}

// The snackbar's second callback does nothing
private fun doNothing(){}

/**
 * Opens the folder or the assignment that the dashboard was asked to show (at most one is set),
 * then clears the request so that it opens once.
 */
private fun handlePendingNavigation(context: Context, navController: NavController, dashboardViewModel: DashboardViewModel, uiState: DashboardTopLevelScreenState) {
    val folderGuid = uiState.outsideFolderGuid
    val assignmentGuid = uiState.outsideAssignmentGuid
    if (folderGuid != null) {
        navController.navigate(DocUploadRoute.buildPath(listOf(folderGuid))) { launchSingleTop = true }
        dashboardViewModel.setSelectedSubtitle(null)
    } else if (assignmentGuid != null) {
        navController.navigate(DisclosureRoute.Entrance.buildUri("", "", null, assignmentGuid)) { launchSingleTop = true }
        dashboardViewModel.setSelectedTitle(null)
    }
}

/**
 * The bottom bar shows on the dashboard's main page only. The drawer swipes open there, and shut
 * from any page while it is open.
 */
private fun updateScaffoldState(drawerState: DrawerState, context: Context, setScaffoldState: (SnuiScaffoldState) -> Unit, scaffoldState: SnuiScaffoldState, backStackEntry: NavBackStackEntry?, uiState: DashboardTopLevelScreenState) {
    val onMainPage = backStackEntry?.destination?.route.let { it == null || it == Route.MainRoute.route }
    setScaffoldState(scaffoldState.copy(showBottomNav = onMainPage, drawerGestureEnabled = onMainPage || drawerState.isOpen))
}

/**
 * Shows the first queued snackbar and takes it off the queue once it is gone; that change of the
 * queue shows the next one.
 */
private suspend fun showSnackbarMessage(scaffoldState: SnuiScaffoldState, uiState: DashboardTopLevelScreenState, dashboardViewModel: DashboardViewModel) {
    val snackbar = uiState.snackbars.firstOrNull() ?: return
    scaffoldState.snackbarHostState.showSnackbar(snackbar)
    dashboardViewModel.pushSnackbar(snackbar)
}
