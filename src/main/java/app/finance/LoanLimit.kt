/*
 * One county's single-unit loan limit within a state, tagged by loan type.
 */
package app.finance

import calculator.ui.LoanType

data class LoanLimit(
    val stateAbbreviation: String,
    val county: String,
    val limit1Unit: Int,
    val loanType: LoanType
)
