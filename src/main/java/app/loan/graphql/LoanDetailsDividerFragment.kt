/*
 * Holds a typename plus an optional nested part carrying a nullable placeholder.
 */
package app.loan.graphql

data class LoanDetailsDividerFragment(
  val __typename: String,
  val onLoanDetailsDivider: OnLoanDetailsDivider?
) {
  data class OnLoanDetailsDivider(
    val placeholder: String?
  )
}
