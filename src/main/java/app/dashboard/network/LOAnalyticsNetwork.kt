/*
 * Holds the dashboard's analytic counts; each percent change is nullable, and the legacy mapping
 * leaves every one of them null.
 */
package app.dashboard.network

data class LOAnalyticsNetwork(
  val appSharesAnalytic: Int,
  val appSharesPercentChange: Int?,
  val newLoanAppAnalytic: Int,
  val newLoanAppPercentChange: Int?,
  val abandonedLoanAppAnalytic: Int,
  val abandonedLoanAppPercentChange: Int?,
  val upcomingClosingsAnalytic: Int
)
