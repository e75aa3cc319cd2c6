/*
 * Puts a LoanCoordinator into loanRequestUtils and a LoanRepository2 into repository on a
 * LoanRequestViewModel. The two setters are independent, and a repeated call replaces the earlier
 * value.
 */
package app.loan;

import app.loan3.LoanCoordinator;
import app.loans2.LoanRepository2;

public abstract class DialogBinder {

    public static void setDialogState(LoanRequestViewModel loanRequestViewModel, LoanCoordinator LoanCoordinator) {
        loanRequestViewModel.loanRequestUtils = LoanCoordinator;
    }

    public static void setDialogConfig(LoanRequestViewModel loanRequestViewModel, LoanRepository2 LoanRepository2) {
        loanRequestViewModel.repository = LoanRepository2;
    }
}
