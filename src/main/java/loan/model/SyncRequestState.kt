/*
 * Parses raw strings into SyncRequestState; an unmatched string maps to UNKNOWN__ rather than
 * ERROR.
 */
package loan.model

enum class SyncRequestState(val rawValue: String) {
  ERROR("ERROR"),
  SYNCED("SYNCED"),
  SYNCING("SYNCING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2("SyncRequestStateType", listOf("ERROR", "SYNCED", "SYNCING"))

    fun fromRawValue(rawValue: String): SyncRequestState = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
