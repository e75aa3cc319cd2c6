package app.loan.graphql

/**
 * The LoanDetailsLoanTask row: its __typename and, when the type condition holds, the task, whose
 * fields are read as each of the task fragments from the same object.
 */
data class LoanDetailsLoanTaskFragment(
    val __typename: String,
    val onLoanDetailsLoanTask: OnLoanDetailsLoanTask?,
) {
    data class OnLoanDetailsLoanTask(
        val task: Task2,
    )

    data class Task2(
        val __typename: String,
        val loanDetailsAddLoanTaskFragment: LoanDetailsAddLoanTaskFragment,
        val loanDetailsCustomFormRequestFragment: LoanDetailsCustomFormRequestFragment,
        val loanDetailsDisclosuresFragment: LoanDetailsDisclosuresFragment,
        val loanDetailsContinueLoanAppFragment: LoanDetailsContinueLoanAppFragment,
        val loanDetailsLoanDocFolderFragment: LoanDocFolderFragment,
        val loanDetailsLoanDocFragment: LoanDetailsLoanDocFragment,
    )
}
