/*
 * Parses raw strings into ContactType, returning UNKNOWN__ for any string other than the three
 * exact raw values.
 */
package loan.model

enum class ContactType(val rawValue: String) {
  APP_USER("APP_USER"),
  PARTNER("PARTNER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("SnContactType", listOf("APP_USER", "PARTNER"))

    fun fromRawValue(rawValue: String): ContactType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
