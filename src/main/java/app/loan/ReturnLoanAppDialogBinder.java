/*
 * Sets a ReturnLoanAppDialog's application field and its repo field, the latter with the
 * app.loans2 LoanRepository. The two assignments are independent.
 */
package app.loan;

import app.loans2.LoanRepository;

import android.app.Application;

import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog;

public abstract class ReturnLoanAppDialogBinder {

    public static void setApplication(ReturnLoanAppDialog returnLoanAppDialog, Application application) {
        returnLoanAppDialog.application = application;
    }

    public static void setRepo(ReturnLoanAppDialog returnLoanAppDialog, LoanRepository LoanRepository) {
        returnLoanAppDialog.repo = LoanRepository;
    }
}
