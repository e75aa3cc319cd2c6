/*
 * Its one setter writes SessionPrefs into a ContactSyncViewModel's sessionStorage field.
 */
package app.contact.page;

import app.nexus.settings.SessionPrefs;

public abstract class ServiceInjector {
    public static void injectSessionStorage(ContactSyncViewModel viewModel, SessionPrefs sessionStorage) {
        viewModel.sessionStorage = sessionStorage;
    }
}
