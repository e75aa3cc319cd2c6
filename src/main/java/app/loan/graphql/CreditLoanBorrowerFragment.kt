/*
 * Carries nullable borrower name, dob and ssn strings and a required guid.
 */
package app.loan.graphql

data class CreditLoanBorrowerFragment(
  val first_name: String?,
  val last_name: String?,
  val dob: String?,
  val ssn: String?,
  val guid: String,
)
