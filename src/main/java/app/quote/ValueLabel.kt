/*
 * Pairs a value with its label, parsed from the "value" and "label" JSON keys via
 * getStringOrEmpty.
 */
package app.quote

import app.util.getStringOrEmpty
import org.json.JSONObject

class ValueLabel(
    val value: String,
    val label: String
) {
    companion object {

        /**
         * A null object throws at the !!.
         */
        val PARSER: Function1<JSONObject?, ValueLabel> = { it -> fromJson(it!!) }

        private fun fromJson(it: JSONObject) =
            ValueLabel(
                it.getStringOrEmpty("value"),
                it.getStringOrEmpty("label")
            )
    }
}
