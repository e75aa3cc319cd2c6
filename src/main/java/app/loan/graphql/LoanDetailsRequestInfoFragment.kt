/*
 * Pairs __typename with an optional onLoanDetailsRequestInfo that holds a required title,
 * buttonText and requestInfoLoanGuid.
 */
package app.loan.graphql

public data class LoanDetailsRequestInfoFragment(
  public val __typename: String,
  public val onLoanDetailsRequestInfo: OnLoanDetailsRequestInfo?,
) {
  public data class OnLoanDetailsRequestInfo(
    public val title: String,
    public val buttonText: String,
    public val requestInfoLoanGuid: String,
  )
}
