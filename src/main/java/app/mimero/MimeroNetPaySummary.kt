/*
 * Totals for loan amount and compensation, both nullable.
 */
package app.mimero

import java.math.BigDecimal

data class MimeroNetPaySummary(
    val totalLoanAmount: BigDecimal?,
    val totalCompensation: BigDecimal?
) {
    companion object {
        /**
         * BLANK leaves both totals null, while ZERO sets both to zero.
         */
        val BLANK = MimeroNetPaySummary(null, null)
        val ZERO = MimeroNetPaySummary(BigDecimal(0), BigDecimal(0))
    }
}
