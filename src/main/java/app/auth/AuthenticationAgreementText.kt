/*
 * Holds an agreement's preview, link and modal texts, parsed from JSON by jsonMapper.
 */
package app.auth

import app.util.getStringOrEmpty
import org.json.JSONObject

data class AuthenticationAgreementText(
  val previewText: String,
  val linkText: String,
  val modalText: String
) {
  companion object {
    val jsonMapper: Function1<JSONObject, AuthenticationAgreementText> = { fromJson(it) }

    private fun fromJson(it: JSONObject): AuthenticationAgreementText {
      // The arguments are positional and all Strings, so their order must match previewText,
      // linkText, modalText or the values swap silently.
      return AuthenticationAgreementText(
          it.getStringOrEmpty("preview_text"),
          it.getStringOrEmpty("link_text"),
          it.getStringOrEmpty("modal_text"))
    }
  }
}
