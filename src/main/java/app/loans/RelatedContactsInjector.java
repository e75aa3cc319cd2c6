/*
 * Writes the given AppPrefs into a RelatedContactsAgentSelectActivity's appPrefs field, replacing
 * any earlier value.
 */
package app.loans;

import app.nexus.settings.AppPrefs;

import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity;

public abstract class RelatedContactsInjector {
   public static final void injectDependency(final RelatedContactsAgentSelectActivity activity, final AppPrefs appPrefs) {
      activity.appPrefs = appPrefs;
   }
}
