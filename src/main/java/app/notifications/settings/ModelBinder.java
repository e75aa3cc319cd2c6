/*
 * Stores a SessionPrefs in a NotificationSettingsViewModel's sessionStorage field, with no check.
 */
package app.notifications.settings;

import app.nexus.settings.SessionPrefs;

public abstract class ModelBinder {
   public static void bindModel(NotificationSettingsViewModel target, SessionPrefs value) {
      target.sessionStorage = value;
   }
}
