/*
 * Maps raw prepayment penalty strings to constants, defaulting to UNKNOWN__.
 */
package loan.model

enum class PrepaymentPenaltyType(val rawValue: String) {
  FIVE_YEAR("FIVE_YEAR"),

  FOUR_YEAR("FOUR_YEAR"),

  NONE("NONE"),

  ONE_YEAR("ONE_YEAR"),

  THREE_YEAR("THREE_YEAR"),

  TWO_YEAR("TWO_YEAR"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Listed alphabetically like the declarations, leaving out UNKNOWN__.
     */
    val type = A3.s_2(
      "PrepaymentPenaltyType",
      listOf(
        "FIVE_YEAR",
        "FOUR_YEAR",
        "NONE",
        "ONE_YEAR",
        "THREE_YEAR",
        "TWO_YEAR"
      )
    )

    /**
     * "NONE" gives NONE, a real value distinct from the fallback; "5_YEAR" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): PrepaymentPenaltyType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
