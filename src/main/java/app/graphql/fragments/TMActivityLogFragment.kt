/*
 * Activity log result: a nullable list of entries, each with a type name and two optional fragment
 * slots.
 */
package app.graphql.fragments

data class TMActivityLogFragment(
    val last_loan_by_loan_activity_log: List<Last_loan_by_loan_activity_log>?
) {
    data class Last_loan_by_loan_activity_log(
        val __typename: String,
        val activityLogLoan: ActivityLogLoan?,
        val activityLogLoanApp: ActivityLogLoanApp?
    )
}
