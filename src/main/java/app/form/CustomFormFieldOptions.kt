/*
 * Holds one option of a form field, built by maker from an object's nullable label and value keys.
 */
package app.form

import app.util.getString2
import org.json.JSONObject

data class CustomFormFieldOptions(
    val label: String?,
    val value: String?
) {
    companion object {
        val maker = { it: JSONObject ->
            val label = it.getString2("label")
            val value = it.getString2("value")
            CustomFormFieldOptions(label, value)
        }
    }
}
