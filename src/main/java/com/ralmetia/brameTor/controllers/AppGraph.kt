/*
 * Registers the dual AUS screens as one nested navigation graph, with the main screen as its start
 * and the entrance route as its route. Data moves between the screens through one shared
 * QuateRexViewModel rather than through route arguments. The run screen hands a provider to
 * selectAusProvider, and the results screen hands the chosen comparable to applyAusComparable.
 * Later screens read what they need back from uiStateFlow. Only the entrance route (the loan) and
 * the PDF route (title and url) carry arguments, and every destination must be reached from inside
 * this graph, because the shared view model hangs on the entrance entry.
 */
package com.ralmetia.brameTor.controllers

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.benchmark.AusResultsScreen
import app.benchmark.BrameTorScreen
import app.benchmark.PdfSheetScreen
import app.benchmark.showFindingsSheet
import app.benchmark.runScreen
import app.brametor.QuateRexViewModel
import app.brametor.showPdfBottomSheet
import app.draveZa.AusProvider
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import com.ralmetia.pdf.PdfViewerActivity

/**
 * The dual AUS graph under [NavRoute.Entrance]: the main screen loads the loan's latest findings
 * (the [loanKey] given, else the loan that the entrance route carries), the run screen orders DU,
 * LPA or both, the results screen lists the comparable items of the two findings, and from there
 * the comparison of both findings, one item's findings and a provider's additional findings open;
 * a document opens in the PDF viewer. Its screens share one [QuateRexViewModel], held by the
 * graph's entry.
 */
fun NavGraphBuilder.addAppGraph(navController: NavController, loanKey: LoanKey? = null) {
    // The loan arguments are declared on the enclosing graph route, so they belong to the entrance
    // entry; the main screen reads them from that entry, not from its own.
    navigation(
        startDestination = NavRoute.Main.route,
        route = NavRoute.Entrance.route,
        arguments = LoanNavigation.navArguments,
    ) {
        composable(NavRoute.Main.route) { entry ->
            val viewModel = entry.graphViewModel(navController)
            // Remembered per back stack entry, so the back stack is searched once per entry rather
            // than on every recomposition; an explicit loanKey wins over the loan in the route.
            val loan = remember(entry) {
                loanKey ?: LoanNavigation.parseLoanFromBackStack(NavRoute.Entrance.route, entry, navController)
            }
            // Keyed on the loan, so recompositions with the same loan do not call loadLoan again;
            // with no loan from either source nothing is loaded.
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
                // The provider goes to the shared view model before the pop, and that view model
                // belongs to the entrance entry, so it outlives this screen's entry and the main
                // screen sees the choice.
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
            // The DU finding goes in the first finding slot and the LPA finding in the second, the
            // same order that the comparison, category and additional findings screens use below.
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
        // This screen only reads state and calls nothing on the view model, so it shows whichever
        // latest findings the shared state holds.
        composable(NavRoute.BrameTorComparisonScreen.route) { entry ->
            val state by entry.graphViewModel(navController).uiStateFlow.collectAsState()
            showPdfBottomSheet(
                firstFinding = state.latestDuFinding,
                secondFinding = state.latestLpaFinding,
                navigateToPdf = { title, url -> navController.navigate(NavRoute.PDFViewer.buildRoute(title, url)) },
                backClicked = { navController.popBackStack() },
            )
        }
        composable(NavRoute.AUSComparableCategoryScreen.route) { entry ->
            val viewModel = entry.graphViewModel(navController)
            val state by viewModel.uiStateFlow.collectAsState()
            // The route has no argument, so the comparable picked on the results screen reaches
            // this screen only through the shared view model's state.
            showFindingsSheet(
                comparablePair = state.selectedComparable,
                loanFinding = state.latestDuFinding,
                secondaryFinding = state.latestLpaFinding,
                navigateToPdf = { title, url -> navController.navigate(NavRoute.PDFViewer.buildRoute(title, url)) },
                additionalFindingsClicked = { provider ->
                    viewModel.removeAusProvider(provider)
                    navController.navigate(NavRoute.AUSAdditionalFindingsScreen.route)
                },
                backClicked = { navController.popBackStack() },
            )
        }
        composable(NavRoute.AUSAdditionalFindingsScreen.route) { entry ->
            val state by entry.graphViewModel(navController).uiStateFlow.collectAsState()
            // The provider and the comparable come from shared state rather than from the route,
            // so this screen depends on the calls the category screen makes before navigating
            // here.
            PdfSheetScreen.pdfSheet(
                provider = state.selectedProvider,
                pair = state.selectedComparable,
                finding = state.latestDuFinding,
                secondFinding = state.latestLpaFinding,
                navigateToPdf = { title, url -> navController.navigate(NavRoute.PDFViewer.buildRoute(title, url)) },
                backClicked = { navController.popBackStack() },
            )
        }
        // A document opens in the app's PDF viewer; this destination only hands it on.
        composable(NavRoute.PDFViewer.route) { entry ->
            val context = LocalContext.current
            // Keyed on the entry, so the viewer starts once for this entry and not on each
            // recomposition.
            LaunchedEffect(entry) {
                // A missing url argument becomes an empty string, while a missing title is passed
                // on as null.
                val intent = Intent(context, PdfViewerActivity::class.java)
                    .putExtra(PdfViewerActivity.EXTRA_DOC_URL, entry.arguments?.getString("url").orEmpty())
                    .putExtra(PdfViewerActivity.EXTRA_DOC_URL_DIRECT, true)
                    .putExtra(PdfViewerActivity.EXTRA_TITLE, entry.arguments?.getString("title"))
                // Popping right after starting the activity removes this empty destination, so
                // leaving the viewer returns to the screen that opened the document.
                context.startActivity(intent)
                navController.popBackStack()
            }
        }
    }
}

/** The graph's view model, held by the [NavRoute.Entrance] entry so that every screen shares it. */
@Composable
private fun NavBackStackEntry.graphViewModel(navController: NavController): QuateRexViewModel {
    // getBackStackEntry throws when the entrance route is not on the back stack, so this works
    // only for destinations nested in this graph; remember keeps the lookup to once per entry.
    val graphEntry = remember(this) { navController.getBackStackEntry(NavRoute.Entrance.route) }
    // Scoping to the entrance entry's ViewModelStore gives every screen the same instance, which
    // is cleared only when the whole graph leaves the back stack.
    return viewModel(graphEntry)
}
