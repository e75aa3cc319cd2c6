/*
 * Carries one recent activity-log entry; entries built from a loan also set hasLoan and
 * loanNumber.
 */
package app.dashboard.network

data class ActivityLogLoanNetwork(
  val effectiveName: String?,
  val guid: String,
  val id: String,
  val hasLoan: Boolean = false,
  val loanNumber: String? = null
)
