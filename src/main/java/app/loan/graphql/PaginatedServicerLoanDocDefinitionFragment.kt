/*
 * Immutable value with a required id and name and an optional description.
 */
package app.loan.graphql

data class PaginatedServicerLoanDocDefinitionFragment(
  val id: String,
  val name: String,
  val description: String?
)
