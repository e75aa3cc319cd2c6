/*
 * Builds a label/value pair from a JSONObject; the public factory lambda delegates to the private
 * fromJson.
 */
package app.auth

import app.util.getStringOrEmpty
import org.json.JSONObject

data class LabelValueOption(
    val label: String,
    val value: String
) {
    companion object {

        /**
         * Exposed as a function value so it can be passed as a mapper.
         */
        val factory: (JSONObject) -> LabelValueOption = { fromJson(it) }

        private fun fromJson(it: JSONObject) =
            LabelValueOption(
                label = it.getStringOrEmpty("label"),
                value = it.getStringOrEmpty("value")
            )
    }
}
