/*
 * Holds a nullable list of activity-log entries, each with its typename and optional per-type
 * fragment data.
 */
package app.graphql.fragments

data class ActivityLogFragment(
  val last_loan_by_loan_activity_log: List<Last_loan_by_loan_activity_log>?
) {
  data class Last_loan_by_loan_activity_log(
    val __typename: String,
    val activityLogLoan: ActivityLogLoan?,
    val activityLogLoanApp: ActivityLogLoanApp?
  )
}
