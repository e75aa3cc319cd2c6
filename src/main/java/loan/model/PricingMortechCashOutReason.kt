/*
 * Maps raw cash-out reason strings to enum constants, falling back to UNKNOWN__.
 */
package loan.model

enum class PricingMortechCashOutReason(val rawValue: String) {
  OTHER("OTHER"),

  STUDENT_LOAN_REPAYMENT("STUDENT_LOAN_REPAYMENT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2(
      "PricingMortechCashOutReason",
      listOf(
        "OTHER",
        "STUDENT_LOAN_REPAYMENT"
      )
    )

    /**
     * The string "UNKNOWN__" matches the UNKNOWN__ constant directly, not through the fallback.
     */
    fun fromRawValue(rawValue: String): PricingMortechCashOutReason =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
