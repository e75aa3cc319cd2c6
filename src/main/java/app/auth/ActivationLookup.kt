/*
 * Parses a JSON response body into an ActivationLookup holding the "activation_code" string,
 * exposed as a converter through factory.
 */
package app.auth

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class ActivationLookup(
  val activationCode: String
) {
  companion object {
    val factory = JsonBodyUtils.jsonResponseConverter { fromJson(it) }

    private fun fromJson(it: JSONObject): ActivationLookup {
      return ActivationLookup(
        activationCode = it.getStringOrEmpty("activation_code")
      )
    }
  }
}
