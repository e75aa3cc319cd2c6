/*
 * Four static setters fill ContactPageViewModel's sharing, contacts, link and profile
 * collaborators from outside the class. ContactPageViewModel is not imported, so it resolves in
 * this package, and its target fields must be non-private for these writes to compile.
 */
package app.contact.page;

import app.contacts.ContactsRepository;
import app.contacts.cards.LinksRepository;
import app.contacts.cards.SharingManager;
import app.nexus.settings.ProfileRepository;

/**
 * Setters for ContactPageViewModel fields, assigned unchecked and overwritten by later calls;
 * injectContactNavigator stores a LinksRepository as contactNavigator.
 */
public abstract class AppFragmentInjector {
    /**
     * The field called contactUtils holds a SharingManager, so callers pass that instance here.
     */
    public static void injectContactUtils(ContactPageViewModel viewModel, SharingManager contactUtils) {
        viewModel.contactUtils = contactUtils;
    }

    public static void injectContactsRepository(ContactPageViewModel viewModel, ContactsRepository contactsRepository) {
        viewModel.contactsRepository = contactsRepository;
    }

    public static void injectContactNavigator(ContactPageViewModel viewModel, LinksRepository contactNavigator) {
        viewModel.contactNavigator = contactNavigator;
    }

    public static void injectProfileProvider(ContactPageViewModel viewModel, ProfileRepository profileProvider) {
        viewModel.profileProvider = profileProvider;
    }
}
