/*
 * Mirrors the GraphQL EmailType enum. Each constant carries its schema string, and UNKNOWN__
 * catches values the app does not know, such as ones added to the schema later.
 */
package loan.model

import com.apollographql.apollo3.api.EnumType

enum class EmailType(val rawValue: String) {
  INCOMPLETE_TASKS_REMINDER("INCOMPLETE_TASKS_REMINDER"),
  PARTNER_SHARE_APP("PARTNER_SHARE_APP"),
  PRE_APPROVAL("PRE_APPROVAL"),
  PRE_QUALIFICATION("PRE_QUALIFICATION"),
  SHARE_APP("SHARE_APP"),
  SHARE_APP_FROM_BORROWER("SHARE_APP_FROM_BORROWER"),
  SHARE_APP_FROM_BORROWER_WITH_VERIFICATION("SHARE_APP_FROM_BORROWER_WITH_VERIFICATION"),
  SHARE_APP_FROM_PARTNER("SHARE_APP_FROM_PARTNER"),
  SHARE_APP_FROM_PARTNER_WITH_VERIFICATION("SHARE_APP_FROM_PARTNER_WITH_VERIFICATION"),
  SHARE_APP_WITH_VERIFICATION("SHARE_APP_WITH_VERIFICATION"),
  UNFINISHED_LOAN_APP_REMINDER("UNFINISHED_LOAN_APP_REMINDER"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds the schema's name for the type and its eleven legal values; the client-only UNKNOWN__
     * is left out.
     */
    val type = EnumType("EmailType", listOf("INCOMPLETE_TASKS_REMINDER",
        "PARTNER_SHARE_APP", "PRE_APPROVAL", "PRE_QUALIFICATION", "SHARE_APP",
        "SHARE_APP_FROM_BORROWER", "SHARE_APP_FROM_BORROWER_WITH_VERIFICATION",
        "SHARE_APP_FROM_PARTNER", "SHARE_APP_FROM_PARTNER_WITH_VERIFICATION",
        "SHARE_APP_WITH_VERIFICATION", "UNFINISHED_LOAN_APP_REMINDER"))

    /**
     * The search is linear and exact, so "SHARE_APP" gives SHARE_APP, while "share_app" or ""
     * gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): EmailType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
