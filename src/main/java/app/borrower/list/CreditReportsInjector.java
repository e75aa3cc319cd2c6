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
    public static void setReportsState(CreditReportsActivity activity, CreditOrderFlow update) {
        activity.creditUtils = update;
    }

    public static void setReportsFilter(CreditReportsActivity activity, LoanRepository getAdapter) {
        activity.loanRepository = getAdapter;
    }

    public static void setReportsSummary(CreditReportsActivity activity, PasscodeManager getCreditUtils) {
        activity.passcodeUtils = getCreditUtils;
    }

    public static void setReportsPresenter(CreditReportsActivity activity, AppPrefs orderNew) {
        activity.appPrefs = orderNew;
    }
}
