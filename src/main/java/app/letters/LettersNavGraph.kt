/*
 * Registers a nested loan-letters navigation graph with two destinations: a letters list screen
 * and a PDF viewer. The list screen reads the loan key from the nested graph's route arguments. It
 * gets a LettersViewModel owned by the parent graph entry when one is found. On a click it
 * navigates to the PDF destination with a URL built from the view model's environment name and the
 * clicked value. The PDF destination reads that URL back from its "url" argument and shows it in a
 * dialog.
 */
package app.letters

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.forms3.systemBarsPaddingWithColor
import app.letters2.LettersScreen
import app.loan2.LoanKey
import app.loans3.LoanType
import app.nav.loan.LoanNavigation
import app.preview.openPdfDialog

/**
 * Registers the Letters navigation graph, routed by the loan entrance route, into this [NavGraphBuilder].
 */
fun NavGraphBuilder.registerLettersGraph(
    navController: NavHostController
) {
    // The nested graph answers to the Entrance route, so LoanNavigation's arguments belong to the
    // graph, and the graph opens on the list screen.
    navigation(
        route = LettersRoute.Entrance.route,
        startDestination = LettersRoute.NewLettersScreen.route,
        arguments = LoanNavigation.navArguments
    ) {
        buildLettersGraphNodes(navController, this)
    }
}

private fun buildLettersGraphNodes(
    navController: NavHostController, builder: NavGraphBuilder
) {

    builder.composable(LettersRoute.NewLettersScreen.route) { backStackEntry ->
        // Resolve the loan key from the graph's route arguments, defaulting to a plain loan
        val loanKey = remember(backStackEntry) {
            LoanNavigation.parseLoanFromBackStack(
                LettersRoute.Entrance.route,
                backStackEntry,
                navController
            ) ?: LoanKey(LoanType.LOAN)
        }

        // Scope the ViewModel to the parent navigation graph entry when available
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws when the parent route is not on the back stack; the catch
            // turns that into null so the screen still gets a view model below.
            backStackEntry.destination.parent?.route?.let { parentRoute ->
                try {
                    navController.getBackStackEntry(parentRoute)
                } catch (e: Exception) {
                    null
                }
            }
        }

        // With the parent graph entry as owner, the view model lives as long as the nested graph
        // stays on the back stack, not just this destination.
        val vm = if (parentEntry != null) {
            viewModel<LettersViewModel>(viewModelStoreOwner = parentEntry)
        } else {
            // Fallback to individual instance if parent not found
            viewModel<LettersViewModel>()
        }

        LettersScreen(
            modifier = Modifier.systemBarsPaddingWithColor(),
            backAction = { navController.navigateUp() },
            letterClicked = { url ->
                navController.navigate(
                    LettersRoute.LettersPDFViewer.pdfRoute(vm.envCache.envName, url)
                )
            },
            loanID = loanKey,
            viewModel = vm
        )
    }

    // The PDF route puts the whole encoded URL into a single path segment, which this destination
    // reads back under the "url" key.
    builder.composable(LettersRoute.LettersPDFViewer.route) { backStackEntry ->
        val pdfUrl = backStackEntry.arguments?.getString("url") ?: ""
        openPdfDialog(
            modifier = Modifier.systemBarsPaddingWithColor(),
            title = "",
            url = pdfUrl,
            isLoading = true,
            isPdfErrorViewVisible = true,
            onExit = { navController.navigateUp() },
        )
    }

}
