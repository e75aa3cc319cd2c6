/*
 * Route strings for the services graph, plus a helper that builds a concrete Entrance route for a
 * loan.
 */
package app.loan.offers

import app.loan2.LoanKey
import app.nav.loan.LoanNavigation

/**
 * Navigation routes for Services
 */
sealed class ServicesRoute(val route: String) {
    /**
     * The pattern has two path placeholders and an optional NavLoanID query parameter.
     */
    data object Entrance : ServicesRoute("ServicesEntrance/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}") {
        fun routeFor(loan: LoanKey) = LoanNavigation.buildLoanRoute("ServicesEntrance", loan)
    }
    data object Services : ServicesRoute("ServicesMain")
}
