package app.loan;

import app.bridge2.ApplicationNotifier;
import app.loans2.LoanRepository;

import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog;

public abstract class DeleteLoanAppDialogBinder {

    /**
     * LoanRepository here is the app.loans2 type, stored in loanAppsRepo.
     */
    public static void setLoanAppsRepo(DeleteLoanAppDialog deleteLoanAppDialog, LoanRepository LoanRepository) {
        deleteLoanAppDialog.loanAppsRepo = LoanRepository;
    }

    /**
     * Replaces the dialog's toaster field, without a null check.
     */
    public static void setToaster(DeleteLoanAppDialog deleteLoanAppDialog, ApplicationNotifier ApplicationNotifier) {
        deleteLoanAppDialog.toaster = ApplicationNotifier;
    }
}
