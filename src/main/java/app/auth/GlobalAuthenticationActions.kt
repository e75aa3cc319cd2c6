/*
 * Groups three optional authentication actions, primary, secondary and start-over, each parsed
 * from its own JSON key with AuthenticationAction.jsonMapper.
 */
package app.auth

import app.util.getConverted
import org.json.JSONObject

data class GlobalAuthenticationActions(
  val primaryAction: AuthenticationAction?,
  val secondaryAction: AuthenticationAction?,
  val startOverAction: AuthenticationAction?
) {
  companion object {
    val jsonMapper: Function1<JSONObject, GlobalAuthenticationActions> = { fromJson(it) }

    private fun fromJson(it: JSONObject): GlobalAuthenticationActions {
      // The fields are nullable, so callers must handle a null for any of the three.
      return GlobalAuthenticationActions(
          primaryAction = it.getConverted("primary_action", AuthenticationAction.jsonMapper),
          secondaryAction = it.getConverted("secondary_action", AuthenticationAction.jsonMapper),
          startOverAction = it.getConverted("start_over_action", AuthenticationAction.jsonMapper))
    }
  }
}
