/*
 * Immutable row of loan application data: ids, an optional borrower name and submission date, two
 * order counts, and a Status carrying __typename plus StatusFlags.
 */
package app.loan.graphql

import java.util.Date

data class PaginatedLoanAppFragment(
    val id: String,
    val guid: String,
    val borrower_name: String?,
    val submitted_at: Date?,
    val pending_voa_orders: Int,
    val needing_report_approval_voa_orders: Int,
    val status: Status,
) {
    data class Status(
        val __typename: String,
        val loanAppStatusFragment: StatusFlags,
    )

}
