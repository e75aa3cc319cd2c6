/*
 * Static setters for a LoanAppDetailsActivity: a PasscodeManager goes into authUtils, an AppPrefs
 * into contactBinder and an app.loans2.LoanRepository into repo. The field names do not match the
 * types, so go by the parameter type when wiring.
 */
package app.loans;

import app.loans2.LoanRepository;
import app.nexus.settings.AppPrefs;
import app.session2.PasscodeManager;

import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;

public abstract class LoanAppDetailsInjector {
   public static final void injectAuthUtils(final LoanAppDetailsActivity activity, final PasscodeManager passcodeManager) {
      activity.authUtils = passcodeManager;
   }

   public static final void injectContactBinder(final LoanAppDetailsActivity activity, final AppPrefs appPrefs) {
      activity.contactBinder = appPrefs;
   }

   public static final void injectRepo(final LoanAppDetailsActivity activity, final LoanRepository loanRepository) {
      activity.repo = loanRepository;
   }
}
