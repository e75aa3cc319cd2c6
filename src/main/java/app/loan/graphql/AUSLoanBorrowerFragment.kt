/*
 * Holds a borrower's optional first and last name from a response.
 */
package app.loan.graphql

data class AUSLoanBorrowerFragment(
  val first_name: String?,
  val last_name: String?
)
