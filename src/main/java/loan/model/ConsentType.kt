/*
 * Converts raw strings to ConsentType constants by exact match, and lists every raw value except
 * UNKNOWN__ in type.
 */
package loan.model

enum class ConsentType(val rawValue: String) {
  FACE_TO_FACE("FACE_TO_FACE"),
  INTERNET("INTERNET"),
  MAIL("MAIL"),
  PHONE("PHONE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("ConsentTypeEnum", listOf("FACE_TO_FACE", "INTERNET", "MAIL",
        "PHONE"))

    fun fromRawValue(rawValue: String): ConsentType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
