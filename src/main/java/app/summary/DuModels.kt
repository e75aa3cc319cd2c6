/*
 * Builds a display-ready DU findings summary from an AusFindingsSummary query result. fromSummary
 * reads each field through nullable hops and formats it with the app.util helpers: amounts as
 * currency, ratios and rates as percent decimals. It also maps the loan type code to a readable
 * name. A missing source field leaves only its own DUSummary property null, except submissionDate,
 * which always carries the "Submission date: " prefix.
 */
package app.summary

import app.loan.graphql.AusFindingsSummary
import app.util.formatCurrency
import app.util.formatDottedMonth
import app.util.formatPercentDecimal

sealed class DuModels {
    data class DUSummary(
        private val ausId: String?,
        val recommendation: ReportItem.Recommendation?,
        val submissionDate: String?,
        val loanType: String?,
        val loanAmount: String?,
        val ltv: String?,
        val noteRate: String?,
        val housingExpense: String?,
        val dti: String?) : DuModels() {

        companion object {
            // Maps a loan type code to its display name
            private fun loanTypeName(s: String?): String? {
                // Only the five listed codes have names; any other code, and null, gives null, so
                // the loan type is then absent.
                return when (s) {
                    "01" -> "Conventional"
                    "02" -> "Veterans Administration"
                    "03" -> "Federal Housing Administration"
                    "04" -> "USDA / Rural Housing Service"
                    "07" -> "Other Real Estate Loan, Other"
                    else -> null
                }
            }

            /**
             * As a function value it can be handed straight to a mapping call. ausId is kept
             * private, so callers read only the formatted fields. The recommendation text is
             * parsed by Recommendation.fromText rather than kept as a string.
             */
            val fromSummary: (AusFindingsSummary) -> DUSummary = { summary ->
                val ausId = summary.aus_identifier
                val rec = ReportItem.Recommendation.fromText(summary.recommendation)
                val subDate = "Submission date: ${summary.submission_date?.let { formatDottedMonth(it) }}"
                val loanType = loanTypeName(summary.loan_detail?.loan_type_code)
                val loanAmount = summary.loan_detail?.combined_loan_amount?.formatCurrency()
                val ltv = summary.analysis?.ltv?.formatPercentDecimal()
                val noteRate = summary.loan_detail?.interest_rate?.formatPercentDecimal()
                val housingExpenses = summary.analysis?.housing_expense_ratio?.formatPercentDecimal()
                val dti = summary.analysis?.total_expense_ratio?.formatPercentDecimal()
                DUSummary(ausId, rec, subDate, loanType, loanAmount, ltv, noteRate, housingExpenses, dti)
            }
        }
    }

}
