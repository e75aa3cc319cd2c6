/*
 * One loan row with its amount, bps and compensation, all held as BigDecimal.
 */
package app.mimero

import java.math.BigDecimal

data class MimeroNetPayLoan(
    val loanNo: String,
    val loanId: String,
    val borrower: String,
    val description: String,
    val loanAmount: BigDecimal,
    val bps: BigDecimal,
    val compensation: BigDecimal
) {
    companion object {
        /**
         * A read-only list of sixteen nulls, which DEFAULT in MimeroNetPay uses as its loan rows.
         */
        val LOAN_SLOTS = arrayOfNulls<MimeroNetPayLoan>(16).asList()
    }
}
