/*
 * Pairs loan rows, which may be null slots, with their summary totals.
 */
package app.mimero

data class MimeroNetPay(
	val loans: List<MimeroNetPayLoan?>,
	val netPaySummary: MimeroNetPaySummary
) {
	companion object {
		/**
		 * DEFAULT gives sixteen null slots and null totals; EMPTY gives no rows and zero totals.
		 */
		val DEFAULT = MimeroNetPay(MimeroNetPayLoan.LOAN_SLOTS, MimeroNetPaySummary.BLANK)
		val EMPTY = MimeroNetPay(emptyList(), MimeroNetPaySummary.ZERO)
	}
}
