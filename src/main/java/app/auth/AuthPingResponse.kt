/*
 * Converts a JSON response body into an AuthPingResponse holding the "current_state" string.
 */
package app.auth

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class AuthPingResponse(val currentState: String) {
  companion object {
    private val jsonMapper: Function1<JSONObject, AuthPingResponse> = { fromJson(it) }

    private fun fromJson(it: JSONObject): AuthPingResponse {
      return AuthPingResponse(currentState = it.getStringOrEmpty("current_state"))
    }

    /**
     * Declared after jsonMapper because companion properties initialise in textual order.
     */
    val factory = JsonBodyUtils.jsonResponseConverter(jsonMapper)
  }
}
