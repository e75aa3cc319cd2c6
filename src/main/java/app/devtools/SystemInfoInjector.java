/*
 * Static setters that fill a SystemInfoActivity's envCache, globalApplication and prefs fields
 * from an EnvironmentManager, an Application and an AppPrefs. Each writes its own field, so they
 * may run in any order, and a repeated call overwrites the earlier value.
 */
package app.devtools;

import android.app.Application;

import app.nexus.settings.AppPrefs;
import app.session2.EnvironmentManager;

import com.ralmetia.devtools.SystemInfoActivity;

public abstract class SystemInfoInjector {
   public static final void injectService(final SystemInfoActivity activity, final EnvironmentManager environmentManager) {
      activity.envCache = environmentManager;
   }

   public static final void injectApplication(final SystemInfoActivity activity, final Application application) {
      activity.globalApplication = application;
   }

   public static final void injectRepository(final SystemInfoActivity activity, final AppPrefs appPrefs) {
      activity.prefs = appPrefs;
   }
}
