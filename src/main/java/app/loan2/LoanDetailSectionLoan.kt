/*
 * Builds the loan header section (guid, type, alert count) from either a JSON object or a GraphQL
 * fragment. toMap writes it back with the type reduced to its key.
 */
package app.loan2

import app.loan.graphql.LoanDetailLoanSectionFragment
import app.loans3.LoanType
import app.util.getInt
import app.util.getString2
import app.util.getStringOrEmpty
import org.json.JSONObject

data class LoanDetailSectionLoan(
	val guid: String?,
	val type: LoanType?,
	val alert_count: Int
) {
	fun toMap(): Map<String, Any?> {
		return mapOf("guid" to guid, "type" to type?.key, "alert_count" to alert_count)
	}
	companion object {

		private fun parseJson(json: JSONObject): LoanDetailSectionLoan {
			val guid = json.getString2("guid")
			// The type string is passed to LoanType.fromKey, and the resulting field is nullable.
			val type = json.getStringOrEmpty("type").let { LoanType.fromKey(it) }
			val alertCount = json.getInt("alert_count", 0)
			return LoanDetailSectionLoan(guid, type, alertCount)
		}

		val jsonFactory: (JSONObject) -> LoanDetailSectionLoan = ::parseJson

		private fun parseResponse(loanHeader: LoanDetailLoanSectionFragment): LoanDetailSectionLoan {
			val guid = loanHeader.guid
			// A null fragment type becomes an empty key, the same value parseJson gets from
			// getStringOrEmpty.
			val type = LoanType.fromKey(loanHeader.type ?: "")
			// A null alert_count falls back to 0, matching the default that parseJson passes to
			// getInt.
			val alertCount = loanHeader.alert_count ?: 0
			return LoanDetailSectionLoan(guid, type, alertCount)
		}

		val responseFactory: (LoanDetailLoanSectionFragment) -> LoanDetailSectionLoan = ::parseResponse
	}
}
