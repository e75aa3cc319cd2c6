/*
 * Holds single sign-on settings parsed from JSON, where missing fields become empty strings or
 * false; SERIALIZER wraps that parser as a response converter.
 */
package app.auth

import app.network2.jsonResponseConverter
import app.util.getBoolean
import app.util.getStringOrEmpty
import org.json.JSONObject

data class SsoData(val loginURL: String, var redirectURL: String, var enabled: Boolean) {
    companion object {
        val fromJson = { json: JSONObject ->
            SsoData(
                json.getStringOrEmpty("loginURL"),
                json.getStringOrEmpty("redirectURL"),
                json.getBoolean("enabled", false)
            )
        }

        val SERIALIZER = fromJson.jsonResponseConverter()
    }
}
