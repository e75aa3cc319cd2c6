/*
 * Static setters that give an EsignActivity its SessionPrefs as sessionStorage and its
 * ServiceProvider as snServiceProvider. Each call overwrites only its own field.
 */
package app.loans;

import app.api.ServiceProvider;
import app.nexus.settings.SessionPrefs;

import com.ralmetia.loans.client.activities.EsignActivity;

public abstract class EsignInjector {
   public static final void injectSessionStorage(final EsignActivity activity, final SessionPrefs sessionPrefs) {
      activity.sessionStorage = sessionPrefs;
   }

   public static final void injectServiceProvider(final EsignActivity activity, final ServiceProvider serviceProvider) {
      activity.snServiceProvider = serviceProvider;
   }
}
