/*
 * Holds a typename and optional upload-button state: a required disabled flag and an optional
 * message.
 */
package app.loan.graphql

data class LoanDetailsUploadButtonsFragment(
  val __typename: String,
  val onLoanDetailsUploadButtons: OnLoanDetailsUploadButtons?
) {
  data class OnLoanDetailsUploadButtons(
    val disabled: Boolean,
    val disabledMessage: String?
  )
}
