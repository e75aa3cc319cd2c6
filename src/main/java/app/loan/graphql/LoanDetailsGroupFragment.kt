/*
 * Models a details group whose title and rows are present only when the object's type matched the
 * LoanDetailsGroup inline fragment. Otherwise onLoanDetailsGroup is null.
 */
package app.loan.graphql

data class LoanDetailsGroupFragment(
  val __typename: String,
  val onLoanDetailsGroup: OnLoanDetailsGroup?
) {
  /**
   * Every row carries all eleven fragment views as non-null values alongside its __typename.
   */
  data class Row(
    val __typename: String,
    val loanDetailsBorrowerTasksFragment: LoanDetailsBorrowerTasksFragment,
    val loanDetailsDividerFragment: LoanDetailsDividerFragment,
    val loanDetailsGrantOrRevokeAccessFragment: LoanDetailsGrantOrRevokeAccessFragment,
    val loanDetailsHeaderFragment: LoanDetailsHeaderFragment,
    val loanDetailsKeyValuesFragment: LoanDetailsKeyValuesFragment,
    val loanDetailsLoanApplicationStatusFragment: LoanDetailsLoanApplicationStatusFragment,
    val loanDetailsLoanProgressFragment: LoanDetailsLoanProgressFragment,
    val loanDetailsLoanTaskFragment: LoanDetailsLoanTaskFragment,
    val loanDetailsUploadButtonsFragment: LoanDetailsUploadButtonsFragment,
    val loanDetailsRequestInfoFragment: LoanDetailsRequestInfoFragment,
    val loanDetailsButtonFragment: LoanDetailsButtonFragment
  )

  data class OnLoanDetailsGroup(
    val title: String,
    val rows: List<Row>
  )
}
