/*
 * Holds one key, value and value-type entry, each of which may be null.
 */
package app.loan.graphql

data class LoanDetailSectionFragment(
  val key: String?,
  val value: String?,
  val value_type: String?
)
