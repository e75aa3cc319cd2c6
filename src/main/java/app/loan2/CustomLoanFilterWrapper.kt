/*
 * Pairs the sorting and filtering sections of one loan group. fromJson builds each list from its
 * JSON key through getMappedList with FilterSection's reader. toMap writes each section's own map
 * back under the same key, keeping list order.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class CustomLoanFilterWrapper(
    val sortingOptions: List<FilterSection>,
    val filteringOptions: List<FilterSection>
) {
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "sorting_options" to sortingOptions.map { it.toMap() },
            "filtering_options" to filteringOptions.map { it.toMap() }
        )
    }

    companion object {
        /**
         * Exposed as a plain function so CustomDrasaViaResponse can parse nested wrappers with
         * it.
         */
        private val parser: (JSONObject) -> CustomLoanFilterWrapper = ::fromJson
        private val parserFactory = JsonBodyUtils.jsonResponseConverter(parser)

        fun getParser(): (JSONObject) -> CustomLoanFilterWrapper {
            return parser
        }

        /**
         * Both lists use the same section reader; only the key differs.
         */
        private fun fromJson(json: JSONObject): CustomLoanFilterWrapper {
            return CustomLoanFilterWrapper(
                getMappedList(json, "sorting_options", FilterSection.getFromJson()),
                getMappedList(json, "filtering_options", FilterSection.getFromJson())
            )
        }
    }
}
