/*
 * Maps raw account status strings to enum constants; a string matching no rawValue becomes
 * UNKNOWN__ instead of throwing.
 */
package loan.model

enum class AccountStatusTypeEnum(val rawValue: String) {
  CLOSED("CLOSED"),

  FROZEN("FROZEN"),

  OPEN("OPEN"),

  PAID("PAID"),

  TRANSFERRED("TRANSFERRED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists every rawValue except UNKNOWN__.
     */
    val type = A3.s_2(
      "AccountStatusTypeEnum",
      listOf(
        "CLOSED",
        "FROZEN",
        "OPEN",
        "PAID",
        "TRANSFERRED"
      )
    )

    fun fromRawValue(rawValue: String): AccountStatusTypeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
