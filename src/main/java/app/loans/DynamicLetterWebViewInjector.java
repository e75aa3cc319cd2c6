/*
 * Writes the given SessionPrefs into a DynamicLetterWebViewActivity's appState field, replacing
 * any earlier value.
 */
package app.loans;

import app.nexus.settings.SessionPrefs;

import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity;

public abstract class DynamicLetterWebViewInjector {
   public static final void injectAppState(final DynamicLetterWebViewActivity activity, final SessionPrefs sessionPrefs) {
      activity.appState = sessionPrefs;
   }
}
