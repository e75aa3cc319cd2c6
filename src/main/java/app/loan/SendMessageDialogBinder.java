/*
 * Copies an Application, a SharingManager and an app.loan3 LoanRepository into three fields of a
 * SendMessageDialog, one field per setter.
 */
package app.loan;

import app.contacts.cards.SharingManager;
import app.loan3.LoanRepository;

import android.app.Application;

import com.ralmetia.loans.client.dialogs.SendMessageDialog;

public abstract class SendMessageDialogBinder {

    public static void setApplication(SendMessageDialog sendMessageDialog, Application application) {
        // The Application is stored in the field named appContext.
        sendMessageDialog.appContext = application;
    }

    public static void setContactUtils(SendMessageDialog sendMessageDialog, SharingManager SharingManager) {
        sendMessageDialog.contactUtils = SharingManager;
    }

    public static void setLoanUtils(SendMessageDialog sendMessageDialog, LoanRepository LoanRepository) {
        sendMessageDialog.loanUtils = LoanRepository;
    }
}
