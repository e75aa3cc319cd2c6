/*
 * Both static setters write into a ContactsViewModel: injectViewModelFactory stores the
 * ContactsRepository and injectLogger stores UserPermissions, each as a plain overwriting
 * assignment.
 */
package app.contact.page;

import app.contacts.ContactsRepository;
import app.nexus.settings.UserPermissions;

public abstract class SetupFragmentInjector {
    public static void injectViewModelFactory(ContactsViewModel viewModel, ContactsRepository contactsRepository) {
        viewModel.contactsRepository = contactsRepository;
    }

    public static void injectLogger(ContactsViewModel viewModel, UserPermissions userPermissions) {
        viewModel.userPermissions = userPermissions;
    }
}
