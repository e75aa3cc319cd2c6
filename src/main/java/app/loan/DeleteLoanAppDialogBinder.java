package app.loan;

import app.bridge2.ApplicationNotifier;
import app.loans2.LoanRepository;

import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;

public abstract class DeleteLoanAppDialogBinder {

    /**
     * LoanRepository here is the app.loans2 type, stored in loanRepository.
     */
    public static void setLoanApp(DeleteLoanAppDialog deleteLoanAppDialog, LoanRepository LoanRepository) {
        deleteLoanAppDialog.loanRepository = LoanRepository;
    }

    /**
     * Replaces the dialog's applicationNotifier field, without a null check.
     */
    public static void setVerifier(DeleteLoanAppDialog deleteLoanAppDialog, ApplicationNotifier ApplicationNotifier) {
        deleteLoanAppDialog.applicationNotifier = ApplicationNotifier;
    }
}
