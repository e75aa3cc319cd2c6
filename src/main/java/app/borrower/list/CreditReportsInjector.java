/*
 * Fills four fields of a CreditReportsActivity (flow helper, loan repository, passcode manager and
 * app preferences) through independent static setters that can run in any order, each writing only
 * its own field.
 */
package app.borrower.list;

import app.credit.flow.CreditOrderFlow;
import app.loan3.LoanRepository;
import app.nexus.settings.AppPrefs;
import app.session2.PasscodeManager;

import com.ralmetia.credit.controllers.CreditReportsActivity;

/**
 * Each setter writes one field with no null check.
 */
public abstract class CreditReportsInjector {
    public static void setCreditUtils(CreditReportsActivity activity, CreditOrderFlow creditUtils) {
        activity.creditUtils = creditUtils;
    }

    /**
     * Takes app.loan3.LoanRepository, not the LoanRepository2 used by
     * CreditOrderChickenOutInjector.
     */
    public static void setLoanRepository(CreditReportsActivity activity, LoanRepository loanRepository) {
        activity.loanRepository = loanRepository;
    }

    public static void setPasscodeUtils(CreditReportsActivity activity, PasscodeManager passcodeUtils) {
        activity.passcodeUtils = passcodeUtils;
    }

    public static void setAppPrefs(CreditReportsActivity activity, AppPrefs appPrefs) {
        activity.appPrefs = appPrefs;
    }
}
