/*
 * Copies five dependencies into fields of a LoanAppBottomSheet, one field per setter. The setters
 * share no state, so they may be called in any order, and any argument, null included, is stored
 * as given.
 */
package app.loan;

import app.bridge2.ApplicationNotifier;
import app.loans2.LoanRepository;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet;

public abstract class LoanAppBottomSheetBinder {

    public static void setLoanAppsRepo(LoanAppBottomSheet loanAppBottomSheet, LoanRepository LoanRepository) {
        loanAppBottomSheet.loanAppsRepo = LoanRepository;
    }

    /**
     * The parameter is app.loan3.LoanRepository, a different type from the imported app.loans2 one
     * used by setLoanAppsRepo. That is why its name is qualified here.
     */
    public static void setLoanUtils(LoanAppBottomSheet loanAppBottomSheet, app.loan3.LoanRepository LoanRepository) {
        loanAppBottomSheet.loanUtils = LoanRepository;
    }

    public static void setLogUtils(LoanAppBottomSheet loanAppBottomSheet, StatsLogger StatsLogger) {
        loanAppBottomSheet.logUtils = StatsLogger;
    }

    /**
     * An ApplicationNotifier goes into the field named dataModule.
     */
    public static void setDataModule(LoanAppBottomSheet loanAppBottomSheet, ApplicationNotifier ApplicationNotifier) {
        loanAppBottomSheet.dataModule = ApplicationNotifier;
    }

    public static void setUserPermissions(LoanAppBottomSheet loanAppBottomSheet, UserPermissions userPermissions) {
        loanAppBottomSheet.userPermissions = userPermissions;
    }
}
