/*
 * One static setter writes a ContactsRepository into PartnerFlowFragment1's contactsRepository
 * field, with no null check and overwriting it on repeat calls.
 */
package app.contact.page;

import app.contacts.ContactsRepository;

import com.ralmetia.contacts.controllers.PartnerFlowFragment1;

public abstract class PartnerFlowFragment1Injector {
    public static void injectContactsRepository(PartnerFlowFragment1 fragment, ContactsRepository contactsRepository) {
        fragment.contactsRepository = contactsRepository;
    }
}
