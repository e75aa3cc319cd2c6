package app.graphql.fragments

/**
 * Every field is nullable; only list entries themselves are non-null.
 */
data class MortgageCalculatorLoanLimitsFragment(
  val loan_limits: List<Loan_limit>?,
) {
  data class Loan_limit(
    val state_abbreviation: String?,
    val county: String?,
    val limit_1_unit: Int?,
  )
}
