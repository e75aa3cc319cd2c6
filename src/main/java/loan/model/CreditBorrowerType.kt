/*
 * Parses raw strings into CreditBorrowerType; type lists BORROWER and CO_BORROWER only, leaving
 * UNKNOWN__ out.
 */
package loan.model

enum class CreditBorrowerType(val rawValue: String) {
  BORROWER("BORROWER"),
  CO_BORROWER("CO_BORROWER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("CreditBorrowerTypeEnum", listOf("BORROWER", "CO_BORROWER"))

    /**
     * Matching is exact, so "CO-BORROWER" returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): CreditBorrowerType = values().find { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
