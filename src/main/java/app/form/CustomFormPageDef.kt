/*
 * Describes one form page: its instructions, its field names, and an optional condition field and
 * value, all read from a JSON object by maker.
 */
package app.form

import app.util.getStringList
import app.util.getString2
import app.util.getStringOrEmpty
import org.json.JSONObject

data class CustomFormPageDef(
    val conditionalField: String? = null,
    val conditionalValue: String? = null,
    val instructions: String,
    val fields: List<String>
) {
    companion object {
        /**
         * The JSON key condition fills conditionalField; missing instructions become an empty
         * string, so only the condition pair can be null.
         */
        val maker = { it: JSONObject ->
            val instructions = it.getStringOrEmpty("instructions")
            val conditionalField = it.getString2("condition")
            val conditionalValue = it.getString2("conditionValue")
            val fields = it.getStringList("fields")
            CustomFormPageDef(conditionalField, conditionalValue, instructions, fields)
        }
    }
}
