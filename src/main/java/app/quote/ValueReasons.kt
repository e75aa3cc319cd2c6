/*
 * Parses a value and label together with a list of reason entries, each built by ValueLabel.PARSER
 * from the "reasons" array.
 */
package app.quote

import app.util.getMappedList
import app.util.getStringOrEmpty
import org.json.JSONObject

class ValueReasons(
    val value: String,
    val label: String,
    val reasons: List<ValueLabel>
){
    companion object {
        /**
         * A null object throws at the !!.
         */
        val PARSER: Function1<JSONObject?, ValueReasons> = { it -> fromJson(it!!) }

        private fun fromJson(it: JSONObject) =
            ValueReasons(
                it.getStringOrEmpty("value"),
                it.getStringOrEmpty("label"),
                it.getMappedList("reasons", ValueLabel.PARSER)
            )
    }
}
