/*
 * Pairs a state name with a state license, built from JSON through the companion's factory and
 * written back to a map under the same snake_case keys.
 */
package app.contacts.profile

import app.util.getStringOrEmpty
import org.json.JSONObject

data class LOLicense(
    val stateName: String,
    val stateLicense: String
) {

    /**
     * Uses the same keys that fromJson reads.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            "state_name" to stateName,
            "state_license" to stateLicense
        )

    companion object {
        private fun fromJson(json: JSONObject) =
            LOLicense(
                stateName = json.getStringOrEmpty("state_name"),
                stateLicense = json.getStringOrEmpty("state_license")
            )

        val factory: (JSONObject) -> LOLicense = { it: JSONObject ->
            fromJson(it)
        }
    }
}
