/*
 * Sets two fields of a LoanMilestoneContactDialog: a StatsLogger and a ServiceProvider. Each
 * setter only assigns its one field.
 */
package app.loan;

import app.api.ServiceProvider;
import app.stats.StatsLogger;

import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog;

public abstract class LoanMilestoneContactBinder {

    /**
     * The contactRepository field receives a StatsLogger, not a repository type.
     */
    public static void setContactRepository(LoanMilestoneContactDialog loanMilestoneContactDialog, StatsLogger StatsLogger) {
        loanMilestoneContactDialog.contactRepository = StatsLogger;
    }

    public static void setSnServiceProvider(LoanMilestoneContactDialog loanMilestoneContactDialog, ServiceProvider ServiceProvider) {
        // Replaces the dialog's snServiceProvider field, without a null check.
        loanMilestoneContactDialog.snServiceProvider = ServiceProvider;
    }
}
