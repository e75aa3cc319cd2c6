/*
 * Describes one authentication action read from JSON: a label, progress text, a custom action
 * name, optional SSO settings, a key/value pair and a validate flag.
 */
package app.auth

import app.util.getBoolean
import app.util.getConverted
import app.util.getStringOrEmpty
import org.json.JSONObject

class AuthenticationAction(
  val label: String = "",
  val progressText: String = "",
  val customAction: String = "",
  val ssoSettings: SsoData? = null,
  val key: String = "",
  val value: String = "",
  val validate: Boolean = false
) {
  companion object {
    val jsonMapper: Function1<JSONObject, AuthenticationAction> = { fromJson(it) }

    /**
     * Maps snake_case keys onto the constructor; the nested "sso_settings" object goes through
     * SsoData.fromJson, and "validate" is read with false as its default.
     */
    private fun fromJson(it: JSONObject): AuthenticationAction {
      return AuthenticationAction(
        label = it.getStringOrEmpty("label"),
        progressText = it.getStringOrEmpty("progress_text"),
        customAction = it.getStringOrEmpty("custom_action"),
        ssoSettings = it.getConverted("sso_settings", SsoData.fromJson),
        key = it.getStringOrEmpty("key"),
        value = it.getStringOrEmpty("value"),
        validate = it.getBoolean("validate", false)
      )
    }
  }
}
