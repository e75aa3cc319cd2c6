/*
 * Maps EligibleProductFilter strings to constants. UNKNOWN__ is not in the schema's value list,
 * and fromRawValue returns it for any raw string it does not recognize.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class EligibleProductFilter(val rawValue: String) {
  ALL("ALL"),
  ELIGIBLE_ONLY("ELIGIBLE_ONLY"),
  INELIGIBLE_ONLY("INELIGIBLE_ONLY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("EligibleProductFilter", listOf("ALL", "ELIGIBLE_ONLY",
        "INELIGIBLE_ONLY"))

    fun fromRawValue(rawValue: String): EligibleProductFilter = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
