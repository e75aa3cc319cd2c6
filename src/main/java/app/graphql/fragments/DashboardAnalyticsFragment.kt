/*
 * Holds the dashboard counts as one immutable value. Three nested types each pair a required
 * analytic Int with an optional percentChange, and upcomingClosings is a bare Int. The adapters in
 * this package build these objects field by field and read them back when writing.
 */
package app.graphql.fragments

data class DashboardAnalyticsFragment(
  val recentAppShares: RecentAppShares,
  val newLoanApplications: NewLoanApplications,
  val upcomingClosings: Int,
  val abandonedLoanApplications: AbandonedLoanApplications
) {
  /**
   * Labels use the snake_case response field names rather than the Kotlin property names.
   */
  override fun toString(): String = "LODashboardAnalyticsFragment(" +
          "recent_app_shares=$recentAppShares, " +
          "new_loan_applications=$newLoanApplications, " +
          "upcoming_closings=$upcomingClosings, " +
          "abandoned_loan_applications=$abandonedLoanApplications)"

  data class RecentAppShares(
    val analytic: Int,
    val percentChange: Int?
  ) {
    override fun toString(): String = "Recent_app_shares(" +
            "analytic=$analytic, " +
            "percent_change=$percentChange)"
  }

  data class NewLoanApplications(
    val analytic: Int,
    val percentChange: Int?
  ) {
    override fun toString(): String = "New_loan_applications(" +
            "analytic=$analytic, " +
            "percent_change=$percentChange)"
  }

  data class AbandonedLoanApplications(
    val analytic: Int,
    val percentChange: Int?
  ) {
    override fun toString(): String = "Abandoned_loan_applications(" +
            "analytic=$analytic, " +
            "percent_change=$percentChange)"
  }
}
