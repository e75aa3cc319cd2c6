/*
 * Wraps the loan apps parsed from a response object; responseSerializer hands the private
 * converter to JsonBodyUtils.jsonResponseConverter so responses arrive as this type.
 */
package app.loan2

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class LoanAppsResponse(val loanApps: List<LoanApp>) {
    companion object {
        /**
         * Each element of the "loan_apps" array is mapped with LoanApp.jsonParser.
         */
        private val fromJsonConverter: (JSONObject) -> LoanAppsResponse = {
            LoanAppsResponse(it.getMappedList("loan_apps", LoanApp.jsonParser))
        }

        val responseSerializer = JsonBodyUtils
                .jsonResponseConverter(fromJsonConverter)
    }
}
