/*
 * Decodes a JSON object's api_base_urls array into base URLs, element by element with
 * ApiBaseUrl.decoder, exposed as a lazy converter.
 */
package app.api2

import app.network2.toLazyConverter
import app.util.optMapList
import org.json.JSONObject

data class ApiBaseUrlList(val values: List<ApiBaseUrl> = emptyList()) {
    companion object {
        private val decoder: (JSONObject) -> ApiBaseUrlList = {
            ApiBaseUrlList(it.optMapList("api_base_urls", ApiBaseUrl.decoder))
        }
        val lazyDecoder = decoder.toLazyConverter()
    }
}
