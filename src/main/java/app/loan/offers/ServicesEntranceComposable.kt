/*
 * Renders the loan services screen for one back-stack entry. It first works out which loan the
 * entry refers to, then passes that key and two navigation callbacks to the screen.
 */
package app.loan.offers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.forms3.systemBarsPaddingWithColor
import app.loan2.LoanKey
import app.loans3.LoanType
import app.nav.loan.LoanNavigation
import app.ui.LoanServicesScreen as loanServicesScreen
import com.ralmetia.brameTor.controllers.NavRoute

@Composable
internal fun NavBackStackEntry.renderServicesEntrance(navController: NavController) {
    // Keyed on the entry, so the route is parsed once per entry and not on every recomposition. If
    // parsing returns null, a plain LoanType.LOAN key is used, so the screen always gets a loan.
    val loan = remember(this) {
        LoanNavigation.parseLoanFromBackStack(ServicesRoute.Entrance.route, this, navController)
            ?: LoanKey(LoanType.LOAN)
    }

    fun navigateToLoan() {
        navController.navigate(NavRoute.Entrance.buildRoute(loan))
    }

    fun navigateBack() {
        navController.popBackStack()
    }

    loanServicesScreen(
        loanID = loan,
        modifier = Modifier.systemBarsPaddingWithColor(),
        launchBrameTor = ::navigateToLoan,
        backClicked = ::navigateBack,
    )
}
