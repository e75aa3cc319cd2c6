/*
 * Pairs __typename with an optional onLoanDetailsContinueLoanApp that holds a required title,
 * description and guid.
 */
package app.loan.graphql

public data class LoanDetailsContinueLoanAppFragment(
  public val __typename: String,
  public val onLoanDetailsContinueLoanApp: OnLoanDetailsContinueLoanApp?,
) {
  public data class OnLoanDetailsContinueLoanApp(
    public val title: String,
    public val description: String,
    public val guid: String,
  )
}
