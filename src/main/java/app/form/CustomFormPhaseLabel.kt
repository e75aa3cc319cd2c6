/*
 * Models one phase label with a sub label, a numeric value and a completion flag; maker parses it
 * from JSON and toMap writes it back.
 */
package app.form

import app.util.getBoolean
import app.util.getInt
import app.util.getStringOrEmpty
import org.json.JSONObject

data class CustomFormPhaseLabel(
    val label: String,
    val subLabel: String,
    val value: Int,
    val completed: Boolean
) {
    /**
     * Placeholder for a bare value: value 3 gives label res:phase:3, an empty subLabel and
     * completed false.
     */
    constructor(value: Int) : this("res:phase:$value", "", value, false)

    companion object {
        val maker = { it: JSONObject ->
            val label = it.getStringOrEmpty("label")
            val subLabel = it.getStringOrEmpty("sub_label")
            val value = it.getInt("value", 0)
            val completed = it.getBoolean("completed", false)
            CustomFormPhaseLabel(label, subLabel, value, completed)
        }
    }

    /**
     * Uses the same keys that maker reads.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "label" to label,
        "sub_label" to subLabel,
        "value" to value,
        "completed" to completed
    )
}
