/*
 * Converts mortgage calculator type strings to enum entries; it has the same entries as
 * CalculatorTypeEnum plus affordability, and unmatched strings resolve to UNKNOWN__.
 */
package api.enums

import A3.s_2

enum class MortgageCalculatorTypeEnum(
  val rawValue: String
) {
  affordability(rawValue = "affordability"),
  conventional(rawValue = "conventional"),
  fha(rawValue = "fha"),
  jumbo(rawValue = "jumbo"),
  rural(rawValue = "rural"),
  va(rawValue = "va"),
  /**
   * Returned by fromRawValue for raw values that match no other entry.
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type = s_2(
      "MortgageCalculatorTypeEnum",
      listOf("affordability", "conventional", "fha", "jumbo", "rural", "va")
    )

    /**
     * A linear exact-match search, so "affordability" resolves here but would give UNKNOWN__ in
     * CalculatorTypeEnum.
     */
    fun fromRawValue(rawValue: String): MortgageCalculatorTypeEnum = values().find { it.rawValue ==
        rawValue }
        ?: UNKNOWN__
  }
}
