/*
 * Maps raw delivery type strings to enum constants, with UNKNOWN__ for unmatched input.
 */
package loan.model

enum class PricingMortechDeliveryType(val rawValue: String) {
  BEST_EFFORTS("BEST_EFFORTS"),

  /**
   * BOTH is a value of its own; fromRawValue does not split it into the other two.
   */
  BOTH("BOTH"),

  MANDATORY("MANDATORY"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2(
      "PricingMortechDeliveryType",
      listOf(
        "BEST_EFFORTS",
        "BOTH",
        "MANDATORY"
      )
    )

    /**
     * "mandatory" yields UNKNOWN__ because the comparison is case-sensitive.
     */
    fun fromRawValue(rawValue: String): PricingMortechDeliveryType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
