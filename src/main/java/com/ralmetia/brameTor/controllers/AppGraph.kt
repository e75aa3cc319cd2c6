package com.ralmetia.brameTor.controllers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.benchmark.AusResultsScreen
import app.benchmark.BrameTorScreen
import app.benchmark.runScreen
import app.brametor.QuateRexViewModel
import app.draveZa.AusProvider
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation

/**
 * The dual AUS graph under [NavRoute.Entrance]: the main screen loads the loan's latest findings
 * (the [loanKey] given, else the loan that the entrance route carries), the run screen orders DU,
 * LPA or both, and the results screen shows the findings side by side. Its screens share one
 * [QuateRexViewModel], held by the graph's entry.
 */
fun NavGraphBuilder.addAppGraph(navController: NavController, loanKey: LoanKey? = null) {
    navigation(
        startDestination = NavRoute.Main.route,
        route = NavRoute.Entrance.route,
        arguments = LoanNavigation.navArguments,
    ) {
        composable(NavRoute.Main.route) { entry ->
            val viewModel = entry.graphViewModel(navController)
            val loan = remember(entry) {
                loanKey ?: LoanNavigation.parseLoanFromBackStack(NavRoute.Entrance.route, entry, navController)
            }
            LaunchedEffect(loan) { loan?.let(viewModel::loadLoan) }
            val state by viewModel.uiStateFlow.collectAsState()
            BrameTorScreen(
                brameTorState = state,
                runAUSClicked = { navController.navigate(NavRoute.RunBrameTorScreen.route) },
                goToAUSResultsScreen = { navController.navigate(NavRoute.BrameTorResultsScreen.route) },
                backClicked = { navController.popBackStack() },
            )
        }
        composable(NavRoute.RunBrameTorScreen.route) { entry ->
            val viewModel = entry.graphViewModel(navController)
            // Each run goes back to the main screen, which shows the order's progress.
            fun run(provider: AusProvider) {
                viewModel.selectAusProvider(provider)
                navController.popBackStack()
            }
            runScreen(
                backClicked = { navController.popBackStack() },
                runBrameTorClicked = { run(AusProvider.DUAL) },
                runDUClicked = { run(AusProvider.DU) },
                runLPAClicked = { run(AusProvider.LPA) },
            )
        }
        composable(NavRoute.BrameTorResultsScreen.route) { entry ->
            val viewModel = entry.graphViewModel(navController)
            val state by viewModel.uiStateFlow.collectAsState()
            AusResultsScreen(
                ausFindingRequired = state.latestDuFinding,
                ausFindingVerified = state.latestLpaFinding,
                comparables = state.ausComparables,
                ausResultsClicked = { navController.navigate(NavRoute.BrameTorComparisonScreen.route) },
                navigateToPdf = { title, url -> navController.navigate(NavRoute.PDFViewer.buildRoute(title, url)) },
                runAUSClicked = { navController.navigate(NavRoute.RunBrameTorScreen.route) },
                backClicked = { navController.popBackStack() },
                comparableClicked = { pair ->
                    viewModel.applyAusComparable(pair)
                    navController.navigate(NavRoute.AUSComparableCategoryScreen.route)
                },
            )
        }
    }
}

/** The graph's view model, held by the [NavRoute.Entrance] entry so that every screen shares it. */
@Composable
private fun NavBackStackEntry.graphViewModel(navController: NavController): QuateRexViewModel {
    val graphEntry = remember(this) { navController.getBackStackEntry(NavRoute.Entrance.route) }
    return viewModel(graphEntry)
}
