/*
 * Static setters for a LoanProgressActivity: an app.loan3.LoanRepository goes into loanUtils and a
 * ServiceProvider into analyticsTracker, each overwriting any earlier value.
 */
package app.loans;

import app.api.ServiceProvider;

import com.ralmetia.loans.client.activities.LoanProgressActivity;

public abstract class LoanProgressInjector {
   public static final void injectLoanUtils(final LoanProgressActivity activity, final app.loan3.LoanRepository loanUtils) {
      activity.loanUtils = loanUtils;
   }

   public static final void injectAnalyticsTracker(final LoanProgressActivity activity, final ServiceProvider serviceProvider) {
      activity.analyticsTracker = serviceProvider;
   }
}
