/*
 * Static setters that fill six fields of an EmbeddedLoanAppActivity, one field per call. The
 * values come from a profile repository, a loan repository, a resolver, two prefs objects and a
 * service provider. The calls are independent, so any order works.
 */
package app.loans;

import app.api.ServiceProvider;
import app.loan3.DashboardActivityResolver;
import app.loans2.LoanRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;

import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;

public abstract class EmbeddedLoanAppInjector {
   public static final void injectLoProfileProvider(final EmbeddedLoanAppActivity activity, final ProfileRepository profileRepository) {
      activity.loProfileProvider = profileRepository;
   }

   /**
    * The imported LoanRepository is the app.loans2 type, not the app.loan3 type of the same simple
    * name that other injectors here take.
    */
   public static final void injectLoanAppsRepo(final EmbeddedLoanAppActivity activity, final LoanRepository loanRepository) {
      activity.loanAppsRepo = loanRepository;
   }

   public static final void injectMyLoanActivityResolver(final EmbeddedLoanAppActivity activity, final DashboardActivityResolver resolver) {
      activity.myLoanActivityResolver = resolver;
   }

   public static final void injectPrefs(final EmbeddedLoanAppActivity activity, final AppPrefs appPrefs) {
      activity.prefs = appPrefs;
   }

   public static final void injectSessionStorage(final EmbeddedLoanAppActivity activity, final SessionPrefs sessionPrefs) {
      activity.sessionStorage = sessionPrefs;
   }

   /**
    * The parameter goes into a field named snServiceProvider, not serviceProvider.
    */
   public static final void injectServiceProvider(final EmbeddedLoanAppActivity activity, final ServiceProvider serviceProvider) {
      activity.snServiceProvider = serviceProvider;
   }
}
