/*
 * Maps the GraphQL DynamicLetterTypeEnum strings to Kotlin constants. fromRawValue returns
 * UNKNOWN__ for any string that does not match.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class DynamicLetterType(val rawValue: String) {
  PRE_APPROVAL("PRE_APPROVAL"),
  PRE_QUAL("PRE_QUAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("DynamicLetterTypeEnum", listOf("PRE_APPROVAL", "PRE_QUAL"))

    fun fromRawValue(rawValue: String): DynamicLetterType = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
