/*
 * Static setters that give an AppraisalsActivity an app.loan3.LoanRepository as loanUtils and an
 * AppPrefs as stateHolder. Each writes one field and overwrites any earlier value.
 */
package app.loans;

import app.nexus.settings.AppPrefs;

import com.ralmetia.loans.client.activities.AppraisalsActivity;

public abstract class AppraisalsInjector {
   public static final void injectLoanUtils(final AppraisalsActivity activity, final app.loan3.LoanRepository loanUtils) {
      activity.loanUtils = loanUtils;
   }

   public static final void injectStateHolder(final AppraisalsActivity activity, final AppPrefs appPrefs) {
      activity.stateHolder = appPrefs;
   }
}
