package app.contact

/**
 * Button for a loan application.
 *
 * @property title Button title.
 * @property buttonMessage Message of the button.
 * @property openNewLoanApp True to open a new loan application.
 * @property loanAppGuid Identifier of an existing loan application.
 */
data class LoanAppButton(
    val title: String,
    val buttonMessage: String,
    val openNewLoanApp: Boolean,
    val loanAppGuid: String
)
