/*
 * Three static setters fill PartnerFlowActivity's fields by their parameter types, not their
 * names: navigator takes a SharingManager, partnerHelper a ContactsRepository and contactHelper a
 * ProfileRepository, each replacing any earlier value.
 */
package app.contact.page;

import app.contacts.ContactsRepository;
import app.contacts.cards.SharingManager;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.PartnerFlowActivity;

/**
 * Setters store into PartnerFlowActivity fields unchecked.
 */
public abstract class PartnerFlowActivityInjector {
    public static void injectNavigator(PartnerFlowActivity activity, SharingManager navigator) {
        activity.navigator = navigator;
    }

    public static void injectPartnerHelper(PartnerFlowActivity activity, ContactsRepository partnerHelper) {
        activity.partnerHelper = partnerHelper;
    }

    public static void injectContactHelper(PartnerFlowActivity activity, ProfileRepository contactHelper) {
        activity.contactHelper = contactHelper;
    }
}
