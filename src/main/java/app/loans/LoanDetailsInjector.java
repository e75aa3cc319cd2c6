/*
 * Static setters for a LoanDetailsV2 activity that store an Application in app, an
 * EnvironmentManager in envCache and a ServiceProvider in snServiceProvider. Each writes one
 * field, so call order does not matter.
 */
package app.loans;

import android.app.Application;

import app.api.ServiceProvider;
import app.session2.EnvironmentManager;

import com.ralmetia.loans.client.activities.LoanDetailsV2;

public abstract class LoanDetailsInjector {
   /**
    * The value is stored in a field named app, not globalApplication as in the devtools injectors.
    */
   public static final void injectApplication(final LoanDetailsV2 activity, final Application application) {
      activity.app = application;
   }

   public static final void injectEnvCache(final LoanDetailsV2 activity, final EnvironmentManager environmentManager) {
      activity.envCache = environmentManager;
   }

   /**
    * The snServiceProvider field must stay public for this write from another package.
    */
   public static final void injectServiceProvider(final LoanDetailsV2 activity, final ServiceProvider serviceProvider) {
      activity.snServiceProvider = serviceProvider;
   }
}
