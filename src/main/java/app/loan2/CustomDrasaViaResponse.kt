/*
 * Holds the sort and filter options for the two loan groups. It reads the JSON key "loans" into
 * drasaVia and "loan_applications" into loanAppFilters with the wrapper's own parser. toMap writes
 * the same keys back, and getFilters picks one side by group.
 */
package app.loan2

import app.loans3.LoanGroup
import app.network2.JsonBodyUtils
import app.util.getConverted
import org.json.JSONObject

data class CustomDrasaViaResponse(
    val drasaVia: CustomLoanFilterWrapper?,
    val loanAppFilters: CustomLoanFilterWrapper?
) {
    fun getFilters(source: LoanGroup): CustomLoanFilterWrapper? {
        // The when has no else branch, so it must name every LoanGroup value.
        return when (source) {
            LoanGroup.LOANS -> drasaVia
            LoanGroup.LOAN_APPS -> loanAppFilters
        }
    }

    fun toMap(): Map<String, Any?> {
        return mapOf(
            "loan_applications" to loanAppFilters?.toMap(),
            "loans" to drasaVia?.toMap()
        )
    }

    companion object {
        /**
         * Stored once, so getParser and the response converter share the same function.
         */
        private val parser: (JSONObject) -> CustomDrasaViaResponse = ::fromJson
        private val parserFactory = JsonBodyUtils.jsonResponseConverter(parser)

        fun getParser(): (JSONObject) -> CustomDrasaViaResponse {
            return parser
        }
        fun getParserFactory() = parserFactory

        private fun fromJson(json: JSONObject): CustomDrasaViaResponse {

            return CustomDrasaViaResponse(
                getConverted(json, "loans", CustomLoanFilterWrapper.getParser()),
                getConverted(json, "loan_applications", CustomLoanFilterWrapper.getParser())
            )
        }
    }
}
