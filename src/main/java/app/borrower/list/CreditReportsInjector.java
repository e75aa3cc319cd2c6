package app.borrower.list;

import app.credit.flow.CreditOrderFlow;
import app.loan3.LoanRepository;
import app.nexus.settings.AppPrefs;
import app.session2.PasscodeManager;

import com.ralmetia.credit.controllers.CreditReportsActivity;

/**
 * Each setter writes one field with no null check; field names don't reflect the stored types.
 */
public abstract class CreditReportsInjector {
    public static void setReportsState(CreditReportsActivity activity, CreditOrderFlow update) {
        activity.update = update;
    }

    public static void setReportsFilter(CreditReportsActivity activity, LoanRepository getAdapter) {
        activity.getAdapter = getAdapter;
    }

    /**
     * The getCreditUtils field receives a PasscodeManager.
     */
    public static void setReportsSummary(CreditReportsActivity activity, PasscodeManager getCreditUtils) {
        activity.getCreditUtils = getCreditUtils;
    }

    public static void setReportsPresenter(CreditReportsActivity activity, AppPrefs orderNew) {
        activity.orderNew = orderNew;
    }
}
