/*
 * Identifying fields of a loan: required id and guid, optional borrower name and loan number.
 */
package app.graphql.fragments

data class ActivityLogLoan(
  val id: String,
  val guid: String,
  val borrower_full_name: String?,
  val loan_number: String?
)
