/*
 * Holds a logo type and icon URL, built from JSON through the companion's factory and written back
 * to a map under the same keys.
 */
package app.contacts.profile

import app.util.getStringOrEmpty
import org.json.JSONObject

data class EhLogo(
    val logoType: String,
    val iconUrl: String
) {

    fun toMap(): Map<String, Any?> =
        mapOf(
            "logoType" to logoType,
            "iconURL" to iconUrl
        )

    companion object {
        private fun fromJson(json: JSONObject) =
            EhLogo(
                logoType = json.getStringOrEmpty("logoType"),
                iconUrl = json.getStringOrEmpty("iconURL")
            )

        // Exposes the private fromJson as a function value.
        val factory: (JSONObject) -> EhLogo = { it: JSONObject ->
            fromJson(it)
        }
    }
}
