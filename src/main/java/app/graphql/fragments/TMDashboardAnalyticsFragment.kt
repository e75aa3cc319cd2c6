/*
 * Holds dashboard analytics: two counters, each a required count with an optional percent change,
 * plus a closings count.
 */
package app.graphql.fragments

data class DashboardAnalytics(
  val recentAppShares: RecentAppShares,
  val newLoanApplications: NewLoanApplications,
  val upcomingClosings: Int,
) {
  data class RecentAppShares(
    val analytic: Int,
    val percentChange: Int?,
  )

  data class NewLoanApplications(
    val analytic: Int,
    val percentChange: Int?,
  )
}
