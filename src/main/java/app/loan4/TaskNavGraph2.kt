/*
 * Registers the app's navigation destinations on a NavGraphBuilder. Part of the graph comes from
 * addRoutes, registerLoanDetailsGraph, contactGraph and whatBackStack, and the rest is added here.
 * The share destination is an empty, transparent Compose screen. It launches
 * UnifiedShareFlowActivity for a result, shows a completion snackbar when the result is a success,
 * and then removes itself from the back stack. Each activity destination maps a route to an
 * activity class, declaring typed arguments with defaults or nullability so callers can leave them
 * out. The single showSnackbarMessage callback serves both the share result, which passes true,
 * and whatBackStack, which always gets false.
 */
package app.loan4

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.dashboard.DashboardState
import app.nav.NavDestination
import app.nav.addRoutes
import app.nav.loan.LoanNavigation
import app.R.string as StringIds
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.contacts.controllers.contactGraph
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.details.registerLoanDetailsGraph
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity

fun NavGraphBuilder.registerRoutes(
    navController: NavHostController,
    stateProvider: () -> DashboardState,
    showSnackbarMessage: (message: String, isCompleted: Boolean) -> Unit
) {
    addRoutes(navController, stateProvider)
    registerLoanDetailsGraph(navController)
    contactGraph(navController = navController)

    // Adapts the two-argument snackbar callback to a one-argument one, so any message raised
    // through whatBackStack is reported with isCompleted set to false.
    whatBackStack(navController) {showSnackbarMessage(it, false)}

    composable(
        route = NavDestination.ShareRoute.route,
        arguments = listOf(
            navArgument("shareToPartner") { type = NavType.BoolType }
        )
    ) {
        // This is null when the back stack entry carries no arguments bundle, so it is a nullable
        // Boolean rather than a plain flag.
        val shareToPartner =
            it.arguments?.getBoolean("shareToPartner")

        val context = LocalContext.current
        // The callback pops the back stack whatever the result code is, so the empty placeholder
        // screen never stays behind once the share flow returns or is cancelled.
        val shareLoanLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // RESULT_SHARE_LOAN is an additional success result code returned by the share flow
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == RelatedContactsAgentSelectActivity.RESULT_SHARE_LOAN) {


                // If the result carries a first name, it is formatted into the named completion
                // message. Otherwise the generic completion text is shown instead.
                val contactName =
                    result.data?.getStringExtra("CONTACT_FIRST_NAME")
                        ?.let {
                            context.getString(StringIds.loan_share_detail_completion_snack_bar_name_format, it)
                        } ?: context.getString(StringIds.loan_share_detail_completion_snack_bar_name)
                showSnackbarMessage(contactName, true)
            }
            navController.popBackStack()
        }

        // This empty, full-size transparent column is the only visible content of this destination
        // while the external share activity is in front.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        }

        // The Unit key makes this run once per entry into composition rather than on every
        // recomposition, so the share activity is not launched twice.
        LaunchedEffect(Unit) {
            val intent = Intent(context, UnifiedShareFlowActivity::class.java)
            intent.putExtra("FORCE_PARTNER_ONLY_SHARE", shareToPartner)
            shareLoanLauncher.launch(intent)
        }
    }

    // Both flags default to true, so navigating to this route with no arguments opens the
    // calculator as if it came from the dashboard and always shows back.
    activity(NavDestination.CalculatorRoute.route) {
        argument("FromLODashboard") {
            type = NavType.BoolType
            defaultValue = true
        }

        argument("AlwaysShowBack") {
            type = NavType.BoolType
            defaultValue = true
        }

        activityClass = CalculatorWebActivity::class
    }

    activity(NavDestination.ContactListRoute.route) {
        argument("INITIAL_CONTACT_SOURCE") {
            type = NavType.StringType
            nullable = true
        }
        activityClass = TabbedContactsActivity::class
    }

    // The loan arguments shared with the LO1003 route are added first. The two extra flags default
    // to false when the caller omits them.
    activity(NavDestination.LoanAppEmbeddedRoute.route) {
        LoanNavigation.addNavArguments(this)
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

    activity(NavDestination.LoanAppLo1003Route.route) {
        LoanNavigation.addNavArguments(this)
        activityClass = LO1003WebActivity::class
    }

    // All six overrides are nullable strings with no default, so any one the route does not supply
    // arrives at LoanListActivity as null.
    activity(NavDestination.LoanListRoute.route) {
        argument("LO_ID_OVERRIDE") {
            type = NavType.StringType
            nullable = true
        }
        argument("INITIAL_LOAN_SOURCE") {
            type = NavType.StringType
            nullable = true
        }
        argument("SORT_KEY_OVERRIDE") {
            type = NavType.StringType
            nullable = true
        }
        argument("SORT_ORDER_OVERRIDE") {
            type = NavType.StringType
            nullable = true
        }
        argument("SUBMITTED_OVERRIDE") {
            type = NavType.StringType
            nullable = true
        }
        argument("MILESTONE_ID_OVERRIDE") {
            type = NavType.StringType
            nullable = true
        }
        activityClass = LoanListActivity::class
    }

    activity(NavDestination.NotificationsActivityRoute.route) {
        activityClass = MessagesActivity::class
    }

    activity(NavDestination.PricingRoute.route) {
        activityClass = OBActivity::class
    }
}
