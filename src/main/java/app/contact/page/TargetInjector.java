package app.contact.page;

import app.api.ServiceProvider;
import app.contacts.ContactsRepository;
import app.nexus.settings.ProfileRepository;

/**
 * Writes ContactListViewModel fields directly; injectSettingsStore stores the ProfileRepository as
 * settingsStore, and each call overwrites the field.
 */
public abstract class TargetInjector {
    public static void injectContactsRepository(ContactListViewModel viewModel, ContactsRepository contactsRepository) {
        viewModel.contactsRepository = contactsRepository;
    }

    public static void injectSettingsStore(ContactListViewModel viewModel, ProfileRepository settingsStore) {
        viewModel.settingsStore = settingsStore;
    }

    public static void injectSnServiceProvider(ContactListViewModel viewModel, ServiceProvider snServiceProvider) {
        viewModel.snServiceProvider = snServiceProvider;
    }
}
