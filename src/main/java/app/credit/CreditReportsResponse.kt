/*
 * Wraps the list of credit reports in a response body. The private parser maps each element under
 * the credit_reports key through CreditReport.parser via getMappedList, and adapter exposes that
 * as a response converter.
 */
package app.credit

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

class CreditReportsResponse(val creditReports:List<CreditReport>) {

    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other !is CreditReportsResponse) return false

        // Delegates to List equality, so element order and each CreditReport.equals both matter.
        if (creditReports != other.creditReports) return false

        return true
    }

    override fun hashCode():Int = creditReports.hashCode()

    override fun toString():String = "CreditReportsResponse(creditReports=$creditReports)"

    companion object {

        private fun fromJson(it:JSONObject) = CreditReportsResponse(
                getMappedList(it, "credit_reports", CreditReport.parser)
        )

        private val parser: (JSONObject) -> CreditReportsResponse = { fromJson(it) }

        val adapter = JsonBodyUtils.jsonResponseConverter(parser)

    }
}
