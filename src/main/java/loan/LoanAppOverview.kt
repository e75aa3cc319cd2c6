/*
 * Holds a summary of a loan application as plain immutable values: its submission state,
 * permission flags, status text and current phase.
 */
package loan

import java.util.Date

/**
 * Here submittedDate, allowCreditOrder and allowPreApproval may be null, but allowPrequal and
 * allowReturn are required.
 */
data class LoanAppOverview(
        val submittedDate: Date?,
        val allowCreditOrder: Boolean?,
        val allowPreApproval: Boolean?,
        val allowPrequal: Boolean,
        val allowReturn: Boolean,
        val guid: String,
        val status: Status,
        val statusMessage: String,
        val currentPhase: Int
) {

    data class Status(
            val started: Boolean,
            val rejected: Boolean,
            val submitted: Boolean
    )
}
