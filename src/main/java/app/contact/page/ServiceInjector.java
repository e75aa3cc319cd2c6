package app.contact.page;

import app.nexus.settings.SessionPrefs;

/**
 * Sets sessionStorage on ContactSyncViewModel as given; repeated calls overwrite it.
 */
public abstract class ServiceInjector {
    public static void injectPreferences(ContactSyncViewModel viewModel, SessionPrefs sessionStorage) {
        viewModel.sessionStorage = sessionStorage;
    }
}
