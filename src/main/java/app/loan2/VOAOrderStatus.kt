/*
 * Holds the status string of a VOA order response and sets ok when it matches "ok" ignoring case,
 * so "OK" also counts.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class VOAOrderStatus(private val status: String) {
    private val ok = status.equals("ok", true)

    companion object {
        private fun fromJson(it: JSONObject) = VOAOrderStatus(it.getStringOrEmpty("status"))

        val jsonCreator = JsonBodyUtils.jsonResponseConverter<VOAOrderStatus?> { fromJson(it) }
    }
}
