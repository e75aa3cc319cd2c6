/*
 * Describes one loan application as an immutable record: borrower and app user, permission flags,
 * order counts, phase progress, sent dates, status and activity logs, with nested types for the
 * grouped parts.
 */
package app.loan.graphql

import java.util.Date

data class LoanAppSylaVio (
        val id: String,
        val guid: String,
        val borrower_name: String?,
        val allow_credit_order: Boolean?,
        val allow_prequal: Boolean,
        val allow_pre_approval: Boolean?,
        val allow_voa_order: Boolean,
        val allow_return: Boolean,
        val has_voa_order: Boolean,
        val pending_voa_orders: Int,
        val needing_report_approval_voa_orders: Int,
        val submitted_at: Date?,
        val phases_complete: Int,
        val total_phases: Int,
        val app_user: AppUser?,
        val borrower: Borrower,
        val prequal_sent_date: Date?,
        val preapp_sent_date: Date?,
        val status_message: String,
        val status: Status,
        val user_loan_app_logs: List<UserLoanAppLog>?
 ) {

    /**
     * These are three independent flags, and nothing here stops more than one of them from being
     * true at once.
     */
    data class Status (
            val started: Boolean,
            val rejected: Boolean,
            val submitted: Boolean
    )

    data class AppUser (
            val id: String,
            val guid: String,
            val name: String?
    )

    data class Borrower (
            val full_name: String?
    )

    /**
     * created_at is required, unlike the optional label.
     */
    data class UserLoanAppLog (
            val id: String,
            val label: String?,
            val created_at: Date
    )

 }
