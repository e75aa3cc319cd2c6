package app.core.binding

import app.loan2.LoanApp

/**
 * Told when a loan application has changed, so that the host shows the new one.
 */
interface LoanAppUpdateListener {
    fun onLoanAppUpdated(loanApp: LoanApp)
}
