/*
 * Converts calculator type strings to enum entries; fromRawValue compares each entry's rawValue
 * exactly and returns UNKNOWN__ when nothing matches.
 */
package api.enums

import A3.s_2

enum class CalculatorTypeEnum(
  val rawValue: String
) {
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
      "CalculatorTypeEnum",
      listOf("conventional", "fha", "jumbo", "rural", "va")
    )

    /**
     * Raw values are lowercase, so "fha" yields fha while "FHA" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): CalculatorTypeEnum = values().find { it.rawValue == rawValue}
        ?: UNKNOWN__
  }
}
