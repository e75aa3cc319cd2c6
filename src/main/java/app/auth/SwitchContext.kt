package app.auth

import app.network2.jsonResponseConverter
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * Wrapper class for a context switch authentication token, read from the "token" field of a JSON response.
 *
 * @property authToken The authentication token
 */
data class SwitchContext(val authToken: String) {
    companion object {
        /**
         * The token is read with getStringOrEmpty under the "token" key.
         */
        private val fromJsonParser: JSONObject.() -> SwitchContext = {
            SwitchContext(authToken = getStringOrEmpty("token"))
        }
        val serializer = jsonResponseConverter(fromJsonParser)
    }
}
