/*
 * Hosts the loan dashboard screen: a Compose scaffold whose bottom bar, snackbar and navigation
 * graph are driven by the injected HomeDashboard and LoanServicerViewModel. On composition, a
 * destination listener on the navigation controller decides after each move whether the bottom bar
 * shows and whether the graph is padded clear of it. On each resume, the Home item is opened for
 * this activity and its reselect action is bound to the same navController. That navController
 * field is assigned inside composition, so the other methods depend on setContent having run.
 */
package com.ralmetia.loDashboard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import com.ralmetia.contacts.controllers.ContactRoute
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.details.LoanDetailsRoute
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan4.LoanServicerViewModel
import app.loan4.registerRoutes
import androidx.compose.ui.unit.dp
import app.nav.NavDestination as DashboardRoute
import app.animation.SnackbarHost as DashboardSnackbarHost
import app.forms3.navBarPaddingWithColor
import app.util.overrideTransition as overrideCloseTransition
import app.util.overrideTransition
import app.ui2.BottomNavBar

class LODashboardActivity : SNAppCompatActivity() {
    protected override fun injectDependencies(appComponent: ScreenVisitor) { appComponent.visit(this) }
    private val viewModel: LoanServicerViewModel by viewModels()

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // Collecting the items flow as state recomposes BottomNavBar whenever the dashboard's
            // item list changes.
            val snackbarCounter by bottomNavListBuilder.items.collectAsState()
            // This is the only place the lateinit field is assigned, and both MessageContent and
            // the reselect action read it.
            navController = rememberNavController()
            var showBottomNavBar by remember { mutableStateOf(true) }
            var includeBottomPadding by remember { mutableStateOf(true) }
            // remember keeps one listener instance across recompositions, so the closure keeps
            // writing to the same two state holders.
            val watchNavDestinationChange = remember {
                NavController.OnDestinationChangedListener { _, navDestination, args ->
                    // The bottom nav bar is only shown on the top-level dashboard routes and below the contact entrance route
                    val doNotShowBottomNavBar = navDestination.route != DashboardRoute.MainRoute.route &&
                                                navDestination.route != LoanDetailsRoute.Entrance.route &&
                                                navDestination.route != DashboardRoute.ShareRoute.route &&
                                                navDestination.route != DashboardRoute.QuickLinksRoute.route &&
                                                navDestination.route != DashboardRoute.SupportArticlesRoute.route &&
                                                navDestination.parent?.route != ContactRoute.Entrance.route
                    // For example, SupportArticlesRoute shows the bar, while a destination in any
                    // other graph whose parent is not the contact entrance hides it.
                    showBottomNavBar = !doNotShowBottomNavBar
                    // includeBottomPadding always mirrors showBottomNavBar, so the NavHost padding
                    // goes from 78dp to 0 whenever the bar is hidden.
                    if (!showBottomNavBar) includeBottomPadding = false
                    else includeBottomPadding = true
                }
            }
            // Keying on navController means the listener is added once per controller instance,
            // not again on every recomposition.
            remember(navController) { navController.addOnDestinationChangedListener(watchNavDestinationChange) }
            ContentScreen {
                Scaffold(
                    modifier = Modifier.navBarPaddingWithColor(),
                    bottomBar = { BottomNavBar(snackbarCounter, visible = showBottomNavBar) },
                    snackbarHost = { DashboardSnackbarHost(viewModel.uiState.snackbarHostState) },
                    content = { MessageContent(includeBottomPadding = includeBottomPadding, showSnackbarMessage = viewModel::showMessage) }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        overrideTransition(0, 0)
        overrideCloseTransition(0, 0, false)
    }

    override fun onResume() {
        super.onResume()
        // The reselect lambda reads navController only when it is invoked, so it depends on
        // composition having assigned the field first.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.HomeItem, this@LODashboardActivity)
            // Reselecting Home resets the main screen, or pops back to it from elsewhere
            bottomNavListBuilder.setReselectListener(MenuItemType.HomeItem) {
                // popBackStack with inclusive false leaves MainRoute on top; if MainRoute is not
                // in the back stack, the call returns false and nothing changes.
                if (navController.currentBackStackEntry?.destination?.route == DashboardRoute.MainRoute.route) viewModel.clearWatermark()
                else navController.popBackStack(DashboardRoute.MainRoute.route, false)
            }
        }
    }

    private lateinit var navController: NavHostController

    /**
     * The dashboard's screens: its navigation graph on [navController], from the home graph's
     * entrance, over the view model's state; [showSnackbarMessage] shows a graph's message in the
     * dashboard's snackbar. While the bottom bar shows ([includeBottomPadding]), the content keeps
     * clear of it.
     */
    @Composable
    private fun MessageContent(includeBottomPadding: Boolean, showSnackbarMessage: (message: String, isCompleted: Boolean) -> Unit) {
        NavHost(
            navController = navController,
            startDestination = DashboardRoute.EntranceRoute.route,
            // 78dp is BottomNavBar's height.
            modifier = Modifier.padding(bottom = if (includeBottomPadding) 78.dp else 0.dp),
        ) {
            // The state is passed as a lambda, so the registered routes read viewModel.uiState
            // each time they call it rather than holding one captured value.
            registerRoutes(navController, { viewModel.uiState }, showSnackbarMessage)
        }
    }
}
