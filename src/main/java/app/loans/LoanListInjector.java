/*
 * Static setters that fill six fields of a LoanListActivity, one per call. The values come from a
 * HomeDashboard, two LoanRepository types, a DrasaViaRepository, an AppPrefs and a
 * ProfileRepository. The calls are independent, and repeated calls overwrite.
 */
package app.loans;

import app.bridge2.HomeDashboard;
import app.loans2.LoanRepository;
import app.loan3.DrasaViaRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.loans.client.activities.LoanListActivity;

public abstract class LoanListInjector {
   public static final void injectBottomNavListBuilder(final LoanListActivity activity, final HomeDashboard homeDashboard) {
      activity.bottomNavListBuilder = homeDashboard;
   }

   /**
    * loanRouter gets the app.loans2 LoanRepository, while loanUtils below gets the app.loan3 type
    * of the same simple name.
    */
   public static final void injectLoanRouter(final LoanListActivity activity, final LoanRepository loanRepository) {
      activity.loanRouter = loanRepository;
   }

   public static final void injectDrasaViaRepo(final LoanListActivity activity, final DrasaViaRepository drasaViaRepository) {
      activity.drasaViaRepo = drasaViaRepository;
   }

   public static final void injectLoanUtils(final LoanListActivity activity, final app.loan3.LoanRepository loanUtils) {
      activity.loanUtils = loanUtils;
   }

   /**
    * Here tracker holds an AppPrefs, whereas in LetterGenerationInjector tracker holds a
    * ProfileRepository.
    */
   public static final void injectTracker(final LoanListActivity activity, final AppPrefs appPrefs) {
      activity.tracker = appPrefs;
   }

   public static final void injectSessionRepo(final LoanListActivity activity, final ProfileRepository profileRepository) {
      activity.sessionRepo = profileRepository;
   }
}
