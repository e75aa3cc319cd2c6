/*
 * Parses raw owner-kind strings into SettingOwnerType, returning UNKNOWN__ when no constant's raw
 * value matches exactly.
 */
package loan.model

enum class SettingOwnerType(val rawValue: String) {
  BRANCH("BRANCH"),
  COMPANY("COMPANY"),
  PARTNER("PARTNER"),
  REGION("REGION"),
  SERVICER_PROFILE("SERVICER_PROFILE"),
  TEAM_MEMBER("TEAM_MEMBER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists all six declared raw values in declaration order, leaving out UNKNOWN__.
     */
    val type = A3.s_2("SettingOwnerType", listOf("BRANCH", "COMPANY", "PARTNER", "REGION",
        "SERVICER_PROFILE", "TEAM_MEMBER"))

    fun fromRawValue(rawValue: String): SettingOwnerType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
