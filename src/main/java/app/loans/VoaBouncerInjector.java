/*
 * Static setters that fill five fields of a VOABouncerActivity, one per call. linkRouter gets the
 * app.loans2 LoanRepository and linkBuilder the app.loan3 one. bounceRepository gets an AppPrefs,
 * sessionStore a SessionPrefs and snServiceProvider a ServiceProvider.
 */
package app.loans;

import app.api.ServiceProvider;
import app.loans2.LoanRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.SessionPrefs;

import com.ralmetia.loans.client.activities.VOABouncerActivity;

public abstract class VoaBouncerInjector {
   public static final void injectLinkRouter(final VOABouncerActivity activity, final LoanRepository loanRepository) {
      activity.linkRouter = loanRepository;
   }

   /**
    * The app.loan3 type is named in full because the imported LoanRepository is the app.loans2
    * one.
    */
   public static final void injectLinkBuilder(final VOABouncerActivity activity, final app.loan3.LoanRepository loanUtils) {
      activity.linkBuilder = loanUtils;
   }

   public static final void injectBounceRepository(final VOABouncerActivity activity, final AppPrefs appPrefs) {
      activity.bounceRepository = appPrefs;
   }

   public static final void injectSessionStore(final VOABouncerActivity activity, final SessionPrefs sessionPrefs) {
      activity.sessionStore = sessionPrefs;
   }

   public static final void injectServiceProvider(final VOABouncerActivity activity, final ServiceProvider serviceProvider) {
      activity.snServiceProvider = serviceProvider;
   }
}
