/*
 * Static setters that hand a DevToolsActivity its Application and its SessionPrefs by writing its
 * fields directly; the two calls touch different fields, so their order does not matter.
 */
package app.devtools;

import android.app.Application;

import app.nexus.settings.SessionPrefs;

import com.ralmetia.devtools.DevToolsActivity;

public abstract class DevToolsInjector {
   /**
    * Sets the public globalApplication field with no null check.
    */
   public static final void injectApplication(final DevToolsActivity activity, final Application application) {
      activity.globalApplication = application;
   }

   public static final void injectDependency(final DevToolsActivity activity, final SessionPrefs sessionPrefs) {
      activity.sessionStorage = sessionPrefs;
   }
}
