/*
 * Maps the GraphQL VoaRefreshErrorEnum to constants for the seven refresh failure kinds.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class VoaRefreshError(val rawValue: String) {
  INVALID_CREDENTIALS("INVALID_CREDENTIALS"),
  INVALID_CREDENTIALS_NO_ACTION("INVALID_CREDENTIALS_NO_ACTION"),
  MFA("MFA"),
  NEEDS_USER_ACTION("NEEDS_USER_ACTION"),
  OTHER("OTHER"),
  REFRESH_PERIOD_EXPIRED("REFRESH_PERIOD_EXPIRED"),
  RETRIABLE_REFRESH_ERROR("RETRIABLE_REFRESH_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("VoaRefreshErrorEnum", listOf("INVALID_CREDENTIALS",
        "INVALID_CREDENTIALS_NO_ACTION", "MFA", "NEEDS_USER_ACTION", "OTHER",
        "REFRESH_PERIOD_EXPIRED", "RETRIABLE_REFRESH_ERROR"))

    /**
     * Compares each constant's raw string in declaration order and returns the first exact match.
     * For example, "MFA" gives MFA, and any value the app does not know gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): VoaRefreshError = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
