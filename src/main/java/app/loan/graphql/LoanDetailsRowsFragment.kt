/*
 * Wraps a list of loan detail rows, each carrying a __typename string and twelve fragment objects,
 * one per row kind.
 */
package app.loan.graphql

data class LoanDetailsRowsFragment(
  val loanDetailsRows: List<LoanDetailsRow>
) {
  /**
   * Every fragment field is non-null, so building a row means supplying all twelve fragments,
   * whatever its __typename says.
   */
  data class LoanDetailsRow(
    val __typename: String,
    val loanDetailsBorrowerTasksFragment: LoanDetailsBorrowerTasksFragment,
    val loanDetailsDividerFragment: LoanDetailsDividerFragment,
    val loanDetailsGrantOrRevokeAccessFragment: LoanDetailsGrantOrRevokeAccessFragment,
    val loanDetailsGroupFragment: LoanDetailsGroupFragment,
    val loanDetailsHeaderFragment: LoanDetailsHeaderFragment,
    val loanDetailsKeyValuesFragment: LoanDetailsKeyValuesFragment,
    val loanDetailsLoanApplicationStatusFragment: LoanDetailsLoanApplicationStatusFragment,
    val loanDetailsLoanProgressFragment: LoanDetailsLoanProgressFragment,
    val loanDetailsLoanTaskFragment: LoanDetailsLoanTaskFragment,
    val loanDetailsUploadButtonsFragment: LoanDetailsUploadButtonsFragment,
    val loanDetailsRequestInfoFragment: LoanDetailsRequestInfoFragment,
    val loanDetailsButtonFragment: LoanDetailsButtonFragment
  )
}
