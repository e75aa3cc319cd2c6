/*
 * Carries the mortgage calculator's inputs; every input field is nullable, while the loan-limits
 * fragment is decoded from the same JSON object and is always present.
 */
package app.graphql.fragments

data class MortgageCalculatorInputsFragment(
  val __typename: String,
  val loan_amount: Double?,
  val down_payment_percent: Double?,
  val min_down_payment: Double?,
  val mortgage_terms: List<Int>?,
  val interest_rate_percent: Double?,
  val fico_ranges: List<List<Int>>?,
  val annual_ins_type: String?,
  val annual_insurance_amount: Double?,
  val taxes_type: String?,
  val taxes_amount: Double?,
  val servicer_effective_states: List<String>?,
  val mortgageCalculatorLoanLimitsFragment: LoanLimitsFragment,
)
