/*
 * Two static setters give PartnerFlowFragment2 its contacts repository and profile photo uploader:
 * injectViewModelFactory sets contactsRepository and injectNavigator sets imageUploadUtils, each
 * by a plain overwriting assignment.
 */
package app.contact.page;

import app.contacts.ContactsRepository;
import app.contacts.cards.ProfilePhotoUploader;

import com.ralmetia.contacts.controllers.PartnerFlowFragment2;

public abstract class PartnerFlowFragment2Injector {
    public static void injectViewModelFactory(PartnerFlowFragment2 fragment, ContactsRepository contactsRepository) {
        fragment.contactsRepository = contactsRepository;
    }

    public static void injectNavigator(PartnerFlowFragment2 fragment, ProfilePhotoUploader imageUploadUtils) {
        fragment.imageUploadUtils = imageUploadUtils;
    }
}
