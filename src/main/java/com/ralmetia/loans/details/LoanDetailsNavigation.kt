/*
 * Registers the loan details nested navigation graph and provides helpers that open related
 * Android activities for a loan. registerLoanDetailsGraph creates the graph at the entrance route,
 * starting at the SylaVio route, and buildLoanDetailsGraph fills it with the details, history and
 * revision screens plus the letters, services and activity log destinations. Each public start
 * function forwards to a private launch function, which builds an explicit Intent, adds the extras
 * that activity reads, and starts it from the given context. launchLoanApp is the only launcher
 * that chooses between two activities, based on a user permission.
 */
package com.ralmetia.loans.details

import app.activitylog2.addActivityLogRoute
import android.content.Context
import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.letters.registerLettersGraph
import loan.Borrower
import loan.LoanAppOverview
import loan.SylaVio
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import app.loans3.LoanType
import app.nexus.settings.UserPermissions
import app.loan.offers.servicesNavigation

fun startNewMyLoanWithDocs(context: Context, overview: SylaVio) =
    launchNewMyLoanWithDocs(context, overview)

fun startLoanApp(context: Context, overview: LoanAppOverview, userPermissions: UserPermissions) =
    launchLoanApp(context, overview, userPermissions)

fun startNewMyLoan(context: Context, overview: SylaVio) =
    launchNewMyLoan(context, overview)

fun startRelatedContacts(context: Context, loanGuid: String) =
    launchRelatedContacts(context, loanGuid)

fun startRequestedDocs(context: Context, loanKey: LoanKey) =
    launchRequestedDocs(context, loanKey)

fun startContactPage(context: Context, borrower: Borrower) =
    launchContactPage(context, borrower)

/**
 * Every parameter after navController has a default: no fallback loan key, an empty bottom menu,
 * and a close action that pops the back stack. The graph declares LoanNavigation.navArguments so
 * its entry carries the loan arguments.
 */
fun NavGraphBuilder.registerLoanDetailsGraph(
    navController: NavHostController,
    loanKey: LoanKey? = null,
    bottomNavListProvider: () -> List<Any> = { defaultBottomNavList() },
    onClose: () -> Unit = { closeNavController(navController) },
) = navigation(
    route = LoanDetailsRoute.Entrance.route,
    startDestination = LoanDetailsRoute.SylaVio.route,
    arguments = LoanNavigation.navArguments,
) {
    // The three screens below find this graph's back stack entry and scope one
    // SylaVioViewModel to it, so they all read the same loaded overview.
    buildLoanDetailsGraph(navController, loanKey, bottomNavListProvider, onClose)
}

private fun defaultBottomNavList(): List<Any> =
    emptyList()

private fun closeNavController(navController: NavHostController) {
    navController.popBackStack()
}

private fun NavGraphBuilder.buildLoanDetailsGraph(
    navController: NavHostController,
    loanKey: LoanKey?,
    bottomNavListProvider: () -> List<Any>,
    onClose: () -> Unit,
) {
    // Each destination builds a new screen object when it is composed; only the details screen
    // gets the fallback loanKey and the close and menu callbacks.
    composable(route = LoanDetailsRoute.SylaVio.route) { entry ->
        LoanDetailsScreen(
            loanKey = loanKey,
            navController = navController,
            bottomNavListProvider = bottomNavListProvider,
            onClose = onClose,
        ).Content(entry)
    }
    composable(route = LoanDetailsRoute.LoanAppHistory.route) { entry ->
        LoanDetailsTopBarScreen(navController = navController).Content(entry)
    }
    composable(route = LoanDetailsRoute.RequestRevision.route) { entry ->
        LoanDetailsDialogScreen(navController = navController).Content(entry)
    }
    // Letters, services and the activity log are added through their own builders on this same
    // graph builder, next to the three loan details screens.
    registerLettersGraph(navController)

    servicesNavigation(navController)
    addActivityLogRoute(navController)
}

private fun launchNewMyLoanWithDocs(context: Context, overview: SylaVio) {
    // Besides the two guids, requestedDocs true is the only difference from launchNewMyLoan.
    Intent(context, NewMyLoanActivity::class.java).apply {
        putExtra("loanGuid", overview.guid)
        putExtra("AppUserGuid", overview.borrower?.guid)
        putExtra("requestedDocs", true)
        context.startActivity(this)
    }
}

private fun launchLoanApp(
    context: Context,
    overview: LoanAppOverview,
    userPermissions: UserPermissions,
) {
    // Both branches send this key, which always has type LOAN_APP and the overview guid, under
    // abstract_loan_id.
    val loanKey = LoanKey(LoanType.LOAN_APP, overview.guid)
    // This is the same permission LoanDetailsScreen uses for showLoanAppClickable. Holders of it
    // get the LO1003 web activity and everyone else gets the embedded loan app.
    if (userPermissions.hasPermission("has_mobile_lo_1003_enabled")) {
        Intent(context, LO1003WebActivity::class.java).apply {
            putExtra("abstract_loan_id", loanKey)
            putExtra("LO1003_CREDIT_V1_ENABLED", overview.allowCreditOrder)
            // Prequal needs both the user permission and the overview flag. For example, if
            // user_has_prequal is granted but allowPrequal is false, the extra is false.
            putExtra(
                "LO1003_PREQUAL_ENABLED",
                userPermissions.hasPermission("user_has_prequal") && overview.allowPrequal
            )
            putExtra(
                "LO1003_PREAPP_ENABLED",
                userPermissions.hasPermission("user_has_pre_approval") &&
                    (overview.allowPreApproval ?: false)
            )
            putExtra("LO1003_LOAN_APP_SUBMITTED", overview.status.submitted)
            context.startActivity(this)
        }
    } else {
        // The embedded activity gets the overview's current phase instead of the LO1003 feature
        // flags, and IS_LOAN_APP_DETAILS is false.
        Intent(context, EmbeddedLoanAppActivity::class.java).apply {
            putExtra("abstract_loan_id", loanKey)
            putExtra("phase_number", overview.currentPhase)
            putExtra("IS_LOAN_APP_DETAILS", false)
            context.startActivity(this)
        }
    }
}

private fun launchNewMyLoan(context: Context, overview: SylaVio) {
    Intent(context, NewMyLoanActivity::class.java).apply {
        putExtra("AppUserGuid", overview.borrower?.guid)
        putExtra("loanGuid", overview.guid)
        context.startActivity(this)
    }
}

private fun launchRelatedContacts(context: Context, loanGuid: String) {
    // This launcher passes only the loan guid string, not a LoanKey.
    Intent(context, RelatedContactsMainActivity::class.java).apply {
        putExtra("LOAN_GUID", loanGuid)
        context.startActivity(this)
    }
}

private fun launchRequestedDocs(context: Context, loanKey: LoanKey) {
    Intent(context, RequestedDocsActivity::class.java).apply {
        // FOR_CURRENT_USER_PARAM is always true from this launcher.
        putExtra("abstract_loan_id", loanKey)
        putExtra("FOR_CURRENT_USER_PARAM", true)
        context.startActivity(this)
    }
}

private fun launchContactPage(context: Context, borrower: Borrower) {
    Intent(context, ContactPageActivity::class.java).apply {
        // The borrower is always identified as an APP_USER contact, using both its guid and its
        // id.
        putExtra(
            "CONTACT_ID",
            ContactId(ContactType.APP_USER, borrower.guid, borrower.id)
        )
        context.startActivity(this)
    }
}
