/*
 * Parses a JSON object's auth_methods array into AuthMethod values by reusing AuthMethod.parser.
 * It wraps that parsing in a response converter.
 */
package app.auth2

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class AuthMethods(val authMethods: List<AuthMethod>) {
    /**
     * The list is indexed directly, so an index outside 0 until authMethods.size throws
     * IndexOutOfBoundsException.
     */
    fun getAuthMethod(index: Int): AuthMethod {
        return authMethods[index]
    }

    companion object {
        private fun parse(json: JSONObject): AuthMethods {
            return AuthMethods(
                getMappedList(
                    json,
                    "auth_methods",
                    AuthMethod.parser
                )
            )
        }

        private val parser: (JSONObject) -> AuthMethods = { json -> parse(json) }
        val descriptor = JsonBodyUtils.jsonResponseConverter(parser)
    }
}
