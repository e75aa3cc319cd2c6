package data

import androidx.lifecycle.ViewModel
import app.loan2.LoanKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The scanner's main screen state: the loan or loan application that the borrower's loan context
 * selects (ScannerMain follows it while the loan_context feature is on).
 */
class ScannerViewModel : ViewModel() {
    private val loanContextState = MutableStateFlow<LoanKey?>(null)

    /** The selected loan or loan application; null until a context is selected. */
    val loanContext: StateFlow<LoanKey?> = loanContextState

    fun setLoanContext(loanKey: LoanKey) {
        loanContextState.value = loanKey
    }
}
