package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.contacts.model.ContactSource
import app.design.Illustration
import app.nav.NavDestination

/**
 * One analytics card of the dashboard: a count of the given type and, except for closings, its
 * change against the previous period. A null change draws no badge.
 */
data class AnalyticEvent(
    val category: Type,
    val count: Int,
    val change: Int? = null,
) {
    /**
     * Each type names its card's texts and illustration and where a tap on the card leads: app
     * shares open the app users' contact list, the others open the loan list with their filter.
     */
    enum class Type(
        val illustration: Illustration,
        val target: Target,
        private val titleResID: Int,
        private val subtitleResID: Int,
        private val errorResID: Int,
    ) {
        Closings(
            Illustration.HouseFireworks,
            Target(NavDestination.LoanListRoute, NavDestination.LoanFilter.loansByClosingDate()),
            R.string.home_analytic_closings_title,
            R.string.home_analytic_closings_subtitle,
            R.string.home_analytic_closings_error,
        ),
        NewApplications(
            Illustration.DocumentAdd,
            Target(NavDestination.LoanListRoute, NavDestination.LoanFilter.loanAppsByCreated()),
            R.string.home_analytic_new_applications_title,
            R.string.home_analytic_new_applications_subtitle,
            R.string.home_analytic_new_applications_error,
        ),
        AbandonedApplications(
            Illustration.EmptyBox,
            Target(NavDestination.LoanListRoute, NavDestination.LoanFilter.loanAppsByUpdated()),
            R.string.home_analytic_abandoned_applications_title,
            R.string.home_analytic_abandoned_applications_subtitle,
            R.string.home_analytic_abandoned_applications_error,
        ),
        AppShares(
            Illustration.DownloadApp,
            Target(NavDestination.ContactListRoute, ContactSource.APP_USERS),
            R.string.home_analytic_app_shares_title,
            R.string.home_analytic_app_shares_subtitle,
            R.string.home_analytic_app_shares_error,
        );

        @Composable
        fun title(): String = stringResource(titleResID)

        @Composable
        fun subtitle(): String = stringResource(subtitleResID)

        @Composable
        fun errorMessage(): String = stringResource(errorResID)
    }

    /**
     * The destination to navigate to and what it is opened with: a LoanFilter for the loan list,
     * a ContactSource for the contact list.
     */
    data class Target(val destination: NavDestination, val payload: Any?)

    val target: Target get() = category.target

    /** The count as shown on the card; 1000 and more show the overflow text. */
    @Composable
    fun label(): String =
        if (count < 1000) count.toString() else stringResource(R.string.home_analytic_count_overflow)

    @Composable
    fun title(): String = category.title()

    @Composable
    fun subtitle(): String = category.subtitle()

    @Composable
    fun errorMessage(): String = category.errorMessage()

    companion object {
        /**
         * Cards before any data has loaded: one per type, in the given order, each with a zero
         * count and no change.
         */
        fun fromOrder(order: List<Type>): List<AnalyticEvent> = order.map { AnalyticEvent(it, 0) }
    }
}
