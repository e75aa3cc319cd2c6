/*
 * Parses raw vendor strings into CrmContactVendor; type is built from the name "CRMContactVendor"
 * and the four raw values other than UNKNOWN__.
 */
package loan.model

enum class CrmContactVendor(val rawValue: String) {
  MOCK_VENDOR("MOCK_VENDOR"),
  NONE("NONE"),
  SUREFIRE("SUREFIRE"),
  TOTAL_EXPERT("TOTAL_EXPERT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("CRMContactVendor", listOf("MOCK_VENDOR", "NONE", "SUREFIRE",
        "TOTAL_EXPERT"))

    /**
     * NONE is a real match for "NONE", distinct from the UNKNOWN__ fallback.
     */
    fun fromRawValue(rawValue: String): CrmContactVendor = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
