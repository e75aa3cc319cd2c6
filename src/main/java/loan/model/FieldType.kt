package loan.model

/** Type of a custom form field (CustomFormField.type); unlisted values read as UNKNOWN__. */
enum class FieldType(val rawValue: String) {
  DATE("DATE"),
  SSN("SSN"),
  STATE("STATE"),
  TEXT("TEXT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): FieldType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
