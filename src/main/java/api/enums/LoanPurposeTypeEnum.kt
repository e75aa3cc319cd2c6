package api.enums

import A3.s_2

enum class LoanPurposeTypeEnum(
  val rawValue: String
) {
  purchase(rawValue = "purchase"),
  refinance(rawValue = "refinance"),
  /**
   * Returned by fromRawValue for raw values that match no other entry.
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is not in this list.
     */
    private val type = s_2(
      "LoanPurposeTypeEnum",
      listOf("purchase", "refinance")
    )

    /**
     * Exact rawValue match; anything else falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): LoanPurposeTypeEnum = values().find { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
