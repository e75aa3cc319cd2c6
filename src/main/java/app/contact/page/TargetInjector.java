package app.contact.page;

import app.api.ServiceProvider;
import app.contacts.ContactsRepository;
import app.nexus.settings.ProfileRepository;

/**
 * Writes ContactListViewModel fields directly; injectRepository stores the ProfileRepository as
 * settingsStore, and each call overwrites the field.
 */
public abstract class TargetInjector {
    public static void injectViewModelFactory(ContactListViewModel viewModel, ContactsRepository contactsRepository) {
        viewModel.contactsRepository = contactsRepository;
    }

    public static void injectRepository(ContactListViewModel viewModel, ProfileRepository settingsStore) {
        viewModel.settingsStore = settingsStore;
    }

    public static void injectDispatcher(ContactListViewModel viewModel, ServiceProvider snServiceProvider) {
        viewModel.snServiceProvider = snServiceProvider;
    }
}
