/*
 * Holds a loan application's summary: borrower, submission time, permission flags, phase progress,
 * status flags and log entries. Fields typed non-null must always be supplied, while the nullable
 * ones may be absent.
 */
package app.loan.graphql

import java.util.Date

data class LoanAppOverview(
    val borrower_name: String?,
    val submitted_at: Date?,
    val allow_credit_order: Boolean?,
    val allow_pre_approval: Boolean?,
    val allow_prequal: Boolean,
    val allow_return: Boolean,
    val guid: String,
    val phases_complete: Int,
    val total_phases: Int,
    val status_message: String,
    val status: Status,
    val user_loan_app_logs: List<UserLoanAppLog>?,
) {
    /**
     * These are three separate Booleans rather than one state value, so nothing here stops more
     * than one of them being true at once.
     */
    data class Status(
        val started: Boolean,
        val rejected: Boolean,
        val submitted: Boolean,
    )

    data class UserLoanAppLog(
        val id: String,
        val label: String?,
        val created_at: Date,
    )
}
