/*
 * Immutable data class carrying one task's identifiers, borrower name and optional loan details,
 * with generated value equality.
 */
package app.dashboard.network

import java.math.BigDecimal

data class TaskNetwork(
    val guid : String,
    val eventId : String,
    val taskObjectGuid : String,
    val effectiveBorrowerName : String?,
    val loanType : String?,
    val loanPurpose : String?,
    val loanAmount : BigDecimal?,
    val hasLoan : Boolean,
    val loanGuid : String?
)
