/*
 * The constants are lowercase to match the schema's raw values, so matching is case-sensitive:
 * "full" gives full, but "FULL" gives UNKNOWN__.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class VoaIntegrationType(val rawValue: String) {
  full("full"),
  lite("lite"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("VoaIntegrationTypeEnum", listOf("full", "lite"))

    fun fromRawValue(rawValue: String): VoaIntegrationType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
