/*
 * Maps raw loan program strings to enum constants; input matching no rawValue becomes UNKNOWN__.
 */
package loan.model

enum class PricingMortechLoanProgram(val rawValue: String) {
  COMMUNITY_SECOND("COMMUNITY_SECOND"),

  /**
   * NONE is a real program value, separate from the UNKNOWN__ fallback.
   */
  NONE("NONE"),

  SUBORDINATE_FINANCING("SUBORDINATE_FINANCING"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2(
      "PricingMortechLoanProgram",
      listOf(
        "COMMUNITY_SECOND",
        "NONE",
        "SUBORDINATE_FINANCING"
      )
    )

    fun fromRawValue(rawValue: String): PricingMortechLoanProgram =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
