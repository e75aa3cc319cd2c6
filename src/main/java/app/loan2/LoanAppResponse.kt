/*
 * Pairs a loan application's details with its form, both taken from one JSON response. The
 * companion reads the "loan_app_info" and "loan_app_json" entries, and serializer wraps that
 * parser with jsonResponseConverter. Equality and hashing cover both parts.
 */
package app.loan2

import app.form.LoanForm
import app.loans3.LoanType
import app.network2.jsonResponseConverter
import app.util.getConverted
import org.json.JSONObject

class LoanAppResponse(val loanApp: LoanApp, val form: LoanForm) {
    companion object {
        private fun parse(it: JSONObject): LoanAppResponse {
            // When getConverted returns null, a default stands in rather than failing: a LoanApp
            // keyed only by LoanType.LOAN_APP with an empty guid, or a new LoanForm.
            return LoanAppResponse(
                loanApp = it.getConverted("loan_app_info", LoanApp.jsonParser) ?: LoanApp(LoanKey(LoanType.LOAN_APP)),
                form = it.getConverted("loan_app_json", LoanForm.PARSER.formFactory) ?: LoanForm()
            )
        }

        private val fromJson = {
            json: JSONObject -> parse(json)
        }

        val serializer = jsonResponseConverter(fromJson)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanAppResponse) return false

        if (loanApp != other.loanApp) return false
        if (form != other.form) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loanApp.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanAppResponse(loanApp=$loanApp, form=$form)"
    }
}
