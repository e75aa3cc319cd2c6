/*
 * Three static setters fill a ContactLinkViewModel's contactsRepository, linkUtils and
 * profileProvider fields by plain assignment, accepting null and replacing earlier values. Every
 * method takes a ContactLinkViewModel as its target.
 */
package app.contact.page;

import app.contacts.ContactsRepository;
import app.contacts.cards.LinksRepository;
import app.nexus.settings.ProfileRepository;

public abstract class PartnerFlowHostInjector {
    public static void injectContactsRepository(ContactLinkViewModel viewModel, ContactsRepository contactsRepository) {
        viewModel.contactsRepository = contactsRepository;
    }

    public static void injectLinkUtils(ContactLinkViewModel viewModel, LinksRepository linkUtils) {
        viewModel.linkUtils = linkUtils;
    }

    public static void injectProfileProvider(ContactLinkViewModel viewModel, ProfileRepository profileProvider) {
        viewModel.profileProvider = profileProvider;
    }
}
