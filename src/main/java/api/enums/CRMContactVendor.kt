/*
 * Maps vendor strings to enum entries; fromRawValue scans every entry for an exact rawValue match
 * and falls back to UNKNOWN__ otherwise.
 */
package api.enums

import A3.s_2

enum class CRMContactVendor(
  val rawValue: String
) {
  MOCK_VENDOR(rawValue = "MOCK_VENDOR"),
  NONE(rawValue = "NONE"),
  SUREFIRE(rawValue = "SUREFIRE"),
  TOTAL_EXPERT(rawValue = "TOTAL_EXPERT"),
  /**
   * Returned by fromRawValue for raw values that match no other entry.
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    private val type = s_2(
      "CRMContactVendor",
      listOf("MOCK_VENDOR", "NONE", "SUREFIRE", "TOTAL_EXPERT")
    )

    /**
     * Matching is case-sensitive, so "surefire" returns UNKNOWN__ rather than SUREFIRE.
     */
    fun fromRawValue(rawValue: String): CRMContactVendor = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
