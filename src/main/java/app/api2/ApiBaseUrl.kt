/*
 * Decodes one JSON object into an API base URL record, deriving both the URL and the command key
 * from the hostname.
 */
package app.api2

import app.network2.toLazyConverter
import app.util.getStringOrDefault
import org.json.JSONObject

data class ApiBaseUrl(
    val baseUrl: String,
    val commandKey: String,
    val value: String
) {
    companion object {
        val decoder: (JSONObject) -> ApiBaseUrl = {
            ApiBaseUrl(
                baseUrl = "https://" + it.getStringOrDefault("hostname", ""),
                commandKey = it.getStringOrDefault("hostname", "").split('.')[0],
                value = it.getStringOrDefault("value", "")
            )
        }
        private val lazyDecoder = decoder.toLazyConverter()
    }
}
