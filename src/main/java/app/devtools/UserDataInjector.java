/*
 * Writes the given SessionPrefs into a UserDataActivity's sessionStorage field, overwriting any
 * earlier value.
 */
package app.devtools;

import app.nexus.settings.SessionPrefs;

import com.ralmetia.devtools.UserDataActivity;

public abstract class UserDataInjector {
   public static final void injectDependency(final UserDataActivity activity, final SessionPrefs sessionPrefs) {
      activity.sessionStorage = sessionPrefs;
   }
}
