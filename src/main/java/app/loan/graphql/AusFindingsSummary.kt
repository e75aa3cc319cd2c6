/*
 * Holds one findings result as immutable values: identifier and recommendation are always
 * required, while submission date, ratio analysis and loan detail may each be null.
 */
package app.loan.graphql

import java.util.Date

data class AusFindingsSummary(
  val aus_identifier: String,
  val submission_date: Date?,
  val recommendation: String,
  val analysis: Analysis?,
  val loan_detail: LoanDetail?
) {
  data class Analysis(
    val ltv: Int?,
    val housing_expense_ratio: Double?,
    val total_expense_ratio: Double?
  )

  data class LoanDetail(
    val loan_type_code: String?,
    val interest_rate: Double?,
    val combined_loan_amount: Double?
  )
}
