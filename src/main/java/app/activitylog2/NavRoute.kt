package app.activitylog2

import app.loan2.LoanKey
import app.nav.loan.LoanNavigation

/**
 * Navigation routes for ActivityLog module.
 */
sealed class NavRoute(val route: String) {
    /**
     * Activity log entrance route, carrying the loan parameters.
     */
    data object Entrance : NavRoute(
        "activityLog_entrance/{NavLoanTypeKey}/{NavLoanGuid}?NavLoanID={NavLoanID}"
    ) {
        /**
         * The "activityLog_entrance" prefix must stay equal to the first segment of the Entrance
         * route pattern, or the built path will not match this destination.
         */
        fun buildPath(loan: LoanKey): String =
            LoanNavigation.buildLoanRoute("activityLog_entrance", loan)
    }

    /**
     * Activity log main route (no loan parameters).
     */
    data object ActivityLog : NavRoute("activityLog_main")
}
