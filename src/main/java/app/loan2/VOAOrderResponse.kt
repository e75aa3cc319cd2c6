/*
 * Reads the "status" field of an order response from JSON. Because status is a private var,
 * outside code sees it only through the generated equals, hashCode and toString.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class VOAOrderResponse(
    private var status: String
) {
    companion object {
        private fun parseJson(it: JSONObject): VOAOrderResponse {
            val status = it.getStringOrEmpty("status")
            return VOAOrderResponse(status)
        }
        private val jsonFactory: (JSONObject) -> VOAOrderResponse = ::parseJson
        val jsonSerializer = JsonBodyUtils.jsonResponseConverter(jsonFactory)
    }
}
