/*
 * Parses a scenario into its product id, a map of every field as text, and optional fee details.
 * It then formats chosen fields through ScenarioField.
 */
package app.quote

import app.util.getObject
import app.util.getStringOrEmpty
import org.json.JSONObject

class ScenarioDetails(
    val productId: String,
    private val values: Map<String, String>,
    val feeDetails: FeeDetails?
){
    companion object {
        val PARSER: Function1<JSONObject?, ScenarioDetails> = { it -> fromJson(it!!) }
        private val AMP_REGEX = Regex("&amp;")

        /**
         * Every key of the object, product_id included, is stored in values with each "&amp;"
         * turned into "&".
         */
        private fun fromJson(it: JSONObject) = ScenarioDetails(
            it.getStringOrEmpty("product_id"),
            it.keys().asSequence().associateWith { key ->
                it.getStringOrEmpty(key).replace(AMP_REGEX,"&")
            },
            FeeDetails.PARSER(it.getObject("fee_details"))
        )
    }

    /**
     * An absent key reaches formatValue as "", which shows as " - ".
     */
    fun formatField(field: ScenarioField): String = field.formatValue(getValue(field.key))

    /**
     * orEmpty() returns "" for a missing key instead of null.
     */
    fun getValue(key: String) = values[key].orEmpty()

}
