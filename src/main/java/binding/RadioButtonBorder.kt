package binding

import app.loan2.LoanDoc

/**
 * The document actions that a loan's document rows hand to the screen that holds them: view,
 * rename, request again, and open the borrower's payments.
 */
interface RadioButtonBorder {
    fun viewDoc(doc: LoanDoc)

    fun renameDoc(doc: LoanDoc)

    fun requestDoc(doc: LoanDoc?, borrowerID: String?)

    fun openPayments(loanGuid: String, borrowerName: String, borrowerGuid: String)
}
