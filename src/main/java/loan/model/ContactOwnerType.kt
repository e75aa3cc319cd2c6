/*
 * Parses raw strings into ContactOwnerType; SERVICER_PROFILE is the only value passed to type,
 * with UNKNOWN__ left out.
 */
package loan.model

enum class ContactOwnerType(val rawValue: String) {
  SERVICER_PROFILE("SERVICER_PROFILE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("SnContactOwnerType", listOf("SERVICER_PROFILE"))

    /**
     * Matching is case-sensitive, so "servicer_profile" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ContactOwnerType = values().find { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
