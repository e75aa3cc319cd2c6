/*
 * Maps raw coverage type strings to MONTHLY, SINGLE or, for anything else, UNKNOWN__.
 */
package loan.model

enum class PricingMortechCoverageType(val rawValue: String) {
  MONTHLY("MONTHLY"),

  SINGLE("SINGLE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2(
      "PricingMortechCoverageType",
      listOf(
        "MONTHLY",
        "SINGLE"
      )
    )

    /**
     * The lookup is a linear scan over values(), cheap for three constants.
     */
    fun fromRawValue(rawValue: String): PricingMortechCoverageType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
