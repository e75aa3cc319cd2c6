/*
 * Builds an AuthMethod from a JSON object's auth_method and value fields, and wraps that parsing
 * in a response converter.
 */
package app.auth2

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class AuthMethod(val method: String, val value: String) {
    companion object {
        private fun parse(container: JSONObject): AuthMethod {
            return AuthMethod(
                getStringOrEmpty(container, "auth_method"),
                getStringOrEmpty(container, "value")
            )
        }

        /**
         * This is public, unlike parse, because AuthMethods hands it to getMappedList for each
         * list element.
         */
        val parser: (JSONObject) -> AuthMethod = { json -> parse(json) }
        val descriptor = JsonBodyUtils.jsonResponseConverter(parser)
    }
}
