/*
 * Holds the flags and texts for the inactive-loan banner that DashboardScreenState may carry.
 */
package app.ui.content

data class InactiveLoanBannerScreenState(
    val hasMultipleLoans: Boolean,
    val canStartNewLoan: Boolean,
    val showStartNewLoanDialog: Boolean,
    val inactiveBannerLoanText: String,
    val inactiveBannerStartNewLoanText: String
)
