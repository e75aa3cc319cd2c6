package app.loan2

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

data class LoanAppsResponse(val loanApps: List<LoanApp2>) {
    companion object {
        /**
         * Each element of the "loan_apps" array is mapped with LoanApp2.converter.
         */
        private val fromJsonConverter: (JSONObject) -> LoanAppsResponse = {
            LoanAppsResponse(it.getMappedList("loan_apps", LoanApp2.converter))
        }

        val responseSerializer = JsonBodyUtils
                .jsonResponseConverter(fromJsonConverter)
    }
}
