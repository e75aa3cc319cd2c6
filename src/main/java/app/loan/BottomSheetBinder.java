/*
 * Puts a LoanCoordinator into LoanViewModel.loanApi and a LoanRepository2 into loansRepository.
 * Each setter overwrites one field, so their order does not matter.
 */
package app.loan;

import app.loan3.LoanCoordinator;
import app.loans2.LoanRepository2;

public abstract class BottomSheetBinder {

    public static void setSheetState(LoanViewModel loanViewModel, LoanCoordinator LoanCoordinator) {
        loanViewModel.loanApi = LoanCoordinator;
    }

    public static void setSheetConfig(LoanViewModel loanViewModel, LoanRepository2 LoanRepository2) {
        loanViewModel.loansRepository = LoanRepository2;
    }
}
