/*
 * Hosts the main loan details screen, the start destination of the nested graph. It works out a
 * LoanKey, gets the shared SylaVioViewModel, asks it to load the overview, and renders the shared
 * loan UI composable with state and click handlers. Most handlers call startRefreshing before
 * leaving the screen, either by navigating with the NavHostController or by starting an activity
 * through the start functions. The revision request handler instead clears the snackbar before
 * opening the dialog route. The state and snackbar flows are collected as State, so the UI
 * recomposes whenever the view model publishes new values.
 */
package com.ralmetia.loans.details

import app.activitylog2.NavRoute
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.forms3.navBarPaddingWithColor
import app.letters.LettersRoute
import loan.Borrower
import loan.LoanAppOverview
import loan.SylaVio
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import sylavio.SylaVioViewModel
import app.loans3.LoanType
import app.loan.ui.LoanDetailsScreen as composeLoanContent
import app.loan.offers.ServicesRoute

class LoanDetailsScreen(
    private val loanKey: LoanKey?,
    private val navController: NavHostController,
    private val bottomNavListProvider: () -> List<Any>,
    private val onClose: () -> Unit,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // The key is taken from the back stack arguments first, then from the constructor, and
        // otherwise a LoanKey of type LOAN with its default guid is used. It is recomputed only
        // when entry or loanKey changes. For example, opening the graph with no arguments and a
        // null loanKey gives LoanKey(LoanType.LOAN).
        val loanKeyFromArgs = remember(entry, loanKey) {
            LoanNavigation.parseLoanFromBackStack(LoanDetailsRoute.Entrance.route, entry, navController)
                ?: loanKey ?: LoanKey(LoanType.LOAN)
        }

        val router = navController

        // Share the view model with the parent graph's back stack entry when it can be found.
        val parentRoute = entry.destination.parent?.route
        // If the parent lookup fails, this screen falls back to an entry-scoped instance, and the
        // history and revision screens no longer see the overview it loads.
        val sylaVioViewModel: SylaVioViewModel = if (parentRoute == null) {
            viewModel()
        } else {
            val parentEntry = remember(entry) {
                try {
                    router.getBackStackEntry(parentRoute)
                } catch (e: Exception) {
                    null
                }
            }
            if (parentEntry != null) viewModel(viewModelStoreOwner = parentEntry) else viewModel()
        }

        val details = rememberDetailsState(sylaVioViewModel)
        val loan = rememberLoanState(sylaVioViewModel)

        // A Unit key runs this once each time the destination enters composition, not on every
        // recomposition. So the overview is loaded again when the user comes back from a
        // destination inside the graph.
        LaunchedEffect(Unit) {
            sylaVioViewModel.loadOverview(loanKeyFromArgs)
        }
        // Keyed on the flag, so it runs again each time needsRefresh changes. Only a true value
        // acts, by clearing loading.
        LaunchedEffect(details.value.needsRefresh) {
            if (details.value.needsRefresh) {
                sylaVioViewModel.setLoading(false)
            }
        }

        val context = LocalContext.current
        val modifier = Modifier.navBarPaddingWithColor()

        composeLoanContent(
            modifier = modifier,
            onBackClicked = onClose,
            menuItems = bottomNavListProvider(),
            loan = details.value.sylaVio,
            borrowerClicked = {
                onContactPageClicked(sylaVioViewModel, context, it)
            },
            loanAppClicked = {
                onLoanAppClicked(sylaVioViewModel, context, it)
            },
            loanAppHistoryClicked = {
                navigateToSection(sylaVioViewModel, router)
            },
            showLoanAppClickable = sylaVioViewModel.userPermissions.hasPermission("has_mobile_lo_1003_enabled"),
            loanDetailsClicked = { overview ->
                onNewMyLoanClicked(sylaVioViewModel, context, overview)
            },
            documentsClicked = { overview ->
                onNewMyLoanWithDocsClicked(sylaVioViewModel, context, overview)
            },
            servicesState = details.value.servicesState,
            lettersClicked = {
                navigateToLoanRoute(sylaVioViewModel, router, loanKeyFromArgs)
            },
            showRelatedContacts = details.value.partnersEnabled,
            relatedContactsClicked = {
                onRelatedContactsClicked(sylaVioViewModel, context, loanKeyFromArgs)
            },
            activityLogClicked = { overview ->
                navigateToLoanSummary(sylaVioViewModel, router, loanKeyFromArgs, overview)
            },
            requestRevisionClicked = {
                navigateAfterRefresh(sylaVioViewModel, router)
            },
            servicesClicked = {
                navigateToFeatureRoute(sylaVioViewModel, router, loanKeyFromArgs)
            },
            yourTasksClicked = {
                onRequestedDocsClicked(sylaVioViewModel, context, loanKeyFromArgs)
            },
            title = details.value.overviewTitle,
            isLoading = details.value.loading,
            isRefreshing = details.value.refreshing,
            message = loan.value,
            refreshLoanState = { hideDialog(sylaVioViewModel) },
        )
    }

    /**
     * The UI calls this through refreshLoanState to turn loading off without reloading.
     */
    private fun hideDialog(viewModel: SylaVioViewModel) =
        viewModel.setLoading(false)

    @Composable
    private fun rememberDetailsState(
        viewModel: SylaVioViewModel,
    ) = viewModel.state.collectAsState()

    @Composable
    private fun rememberLoanState(
        viewModel: SylaVioViewModel,
    ) = viewModel.snackbar.collectAsState()

    /**
     * The history destination reads its logs from the shared view model, so no data is passed in
     * the route.
     */
    private fun navigateToSection(
        viewModel: SylaVioViewModel,
        navController: NavHostController,
    ) {
        viewModel.startRefreshing()
        navController.navigate(LoanDetailsRoute.LoanAppHistory.route)
    }

    private fun onRequestedDocsClicked(
        viewModel: SylaVioViewModel,
        context: Context,
        loanKey: LoanKey,
    ) {
        viewModel.startRefreshing()
        startRequestedDocs(context, loanKey)
    }

    private fun onContactPageClicked(
        viewModel: SylaVioViewModel,
        context: Context,
        borrower: Borrower,
    ) {
        viewModel.startRefreshing()
        startContactPage(context, borrower)
    }

    private fun onNewMyLoanWithDocsClicked(
        viewModel: SylaVioViewModel,
        context: Context,
        overview: SylaVio,
    ) {
        viewModel.startRefreshing()
        startNewMyLoanWithDocs(context, overview)
    }

    private fun navigateToLoanSummary(
        viewModel: SylaVioViewModel,
        navController: NavHostController,
        loanKey: LoanKey,
        overview: SylaVio,
    ) {
        viewModel.startRefreshing()
        // The activity log path is built from the loan key alone, and the overview argument is not
        // read.
        navController.navigate(NavRoute.Entrance.buildPath(loanKey))
    }

    private fun onLoanAppClicked(
        viewModel: SylaVioViewModel,
        context: Context,
        overview: LoanAppOverview,
    ) {
        viewModel.startRefreshing()
        startLoanApp(
            context = context,
            overview = overview,
            userPermissions = viewModel.userPermissions,
        )
    }

    private fun onNewMyLoanClicked(
        viewModel: SylaVioViewModel,
        context: Context,
        overview: SylaVio,
    ) {
        viewModel.startRefreshing()
        startNewMyLoan(context, overview)
    }

    private fun onRelatedContactsClicked(
        viewModel: SylaVioViewModel,
        context: Context,
        loanKey: LoanKey,
    ) {
        viewModel.startRefreshing()
        // Only the guid of the key is passed, so the loan type is dropped.
        startRelatedContacts(context, loanKey.guid)
    }

    private fun navigateToFeatureRoute(
        viewModel: SylaVioViewModel,
        navController: NavHostController,
        loanKey: LoanKey,
    ) {
        viewModel.startRefreshing()
        navController.navigate(ServicesRoute.Entrance.routeFor(loanKey))
    }

    private fun navigateToLoanRoute(
        viewModel: SylaVioViewModel,
        navController: NavHostController,
        loanKey: LoanKey,
    ) {
        viewModel.startRefreshing()
        navController.navigate(LettersRoute.Entrance.entranceRoute(loanKey))
    }

    /**
     * Unlike the other handlers, this one does not call startRefreshing. Clearing the snackbar
     * first means the dialog, which shows the same snackbar flow, opens without an earlier
     * message.
     */
    private fun navigateAfterRefresh(
        viewModel: SylaVioViewModel,
        navController: NavHostController,
    ) {
        viewModel.clearSnackbar()
        navController.navigate(LoanDetailsRoute.RequestRevision.route)
    }
}
