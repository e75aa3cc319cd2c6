/*
 * Parses "HARD" or "SOFT" into CreditType; any other string, including lowercase forms, becomes
 * UNKNOWN__.
 */
package loan.model

enum class CreditType(val rawValue: String) {
  HARD("HARD"),
  SOFT("SOFT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("CreditTypeEnum", listOf("HARD", "SOFT"))

    fun fromRawValue(rawValue: String): CreditType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
