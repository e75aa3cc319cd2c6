package app.contact.page;

import app.contacts.ContactsRepository;
import app.contacts.cards.SharingManager;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.contacts.controllers.PartnerFlowActivity;

/**
 * Setters store into PartnerFlowActivity fields unchecked; injectRepository fills contactHelper
 * and injectViewModelFactory fills partnerHelper.
 */
public abstract class PartnerFlowActivityInjector {
    public static void injectSessionState(PartnerFlowActivity activity, SharingManager navigator) {
        activity.navigator = navigator;
    }

    public static void injectViewModelFactory(PartnerFlowActivity activity, ContactsRepository partnerHelper) {
        activity.partnerHelper = partnerHelper;
    }

    public static void injectRepository(PartnerFlowActivity activity, ProfileRepository contactHelper) {
        activity.contactHelper = contactHelper;
    }
}
