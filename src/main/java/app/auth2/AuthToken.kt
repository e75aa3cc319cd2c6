/*
 * Reads token, phone and the phone_needs_verification flag from a JSON response into an AuthToken.
 * Only the converter is exposed outside the companion.
 */
package app.auth2

import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getString2
import org.json.JSONObject

data class AuthToken(val token: String?, val needsPhoneValidation: Boolean, val phone: String?) {
    companion object {
        private fun parse(json: JSONObject): AuthToken {
            // The verification flag is read with false as its fallback argument, while token and
            // phone stay nullable.
            return AuthToken(
                getString2(json, "token"),
                getBoolean(json, "phone_needs_verification", false),
                getString2(json, "phone")
            )
        }

        private val parser: (JSONObject) -> AuthToken = { json -> parse(json) }
        val descriptor = JsonBodyUtils.jsonResponseConverter(parser)
    }
}
