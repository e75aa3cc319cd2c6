/*
 * Writes the given SessionPrefs into a FeatureFlagActivity's sessionStorage field, replacing any
 * earlier value.
 */
package app.devtools;

import app.nexus.settings.SessionPrefs;

import com.ralmetia.devtools.FeatureFlagActivity;

public abstract class FeatureFlagInjector {
   public static final void injectDependency(final FeatureFlagActivity activity, final SessionPrefs sessionPrefs) {
      activity.sessionStorage = sessionPrefs;
   }
}
