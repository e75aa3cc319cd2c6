/*
 * Maps VerificationOrderOwnerType strings to constants. Any string other than LOAN or
 * USER_LOAN_APP becomes UNKNOWN__.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class VerificationOrderOwnerType(val rawValue: String) {
  LOAN("LOAN"),
  USER_LOAN_APP("USER_LOAN_APP"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("VerificationOrderOwnerType", listOf("LOAN", "USER_LOAN_APP"))

    fun fromRawValue(rawValue: String): VerificationOrderOwnerType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
