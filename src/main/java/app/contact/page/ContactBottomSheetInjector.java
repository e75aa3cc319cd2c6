/*
 * Seven static setters fill ContactBottomSheet fields, one per method, with plain assignments that
 * accept null and let a later call replace the value. Method names differ from the fields they
 * set, so match each one by its parameter type and target field: injectFormatter stores a
 * LoanRepository2 in loansRepository, and injectLogger stores UserPermissions in userPermissions.
 */
package app.contact.page;

import app.contacts.ContactsRepository;
import app.contacts.cards.SharingManager;
import app.loans2.LoanRepository2;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

import android.app.Application;

import com.ralmetia.contacts.controllers.ContactBottomSheet;

public abstract class ContactBottomSheetInjector {
    public static void injectApplication(ContactBottomSheet sheet, Application app) {
        sheet.app = app;
    }

    public static void injectSessionState(ContactBottomSheet sheet, SharingManager contactUtils) {
        sheet.contactUtils = contactUtils;
    }

    public static void injectViewModelFactory(ContactBottomSheet sheet, ContactsRepository contactsRepository) {
        sheet.contactsRepository = contactsRepository;
    }

    public static void injectFormatter(ContactBottomSheet sheet, LoanRepository2 loansRepository) {
        sheet.loansRepository = loansRepository;
    }

    /**
     * injectImageLoader writes the StatsLogger into logUtils.
     */
    public static void injectImageLoader(ContactBottomSheet sheet, StatsLogger logUtils) {
        sheet.logUtils = logUtils;
    }

    public static void injectRepository(ContactBottomSheet sheet, ProfileRepository profileProvider) {
        sheet.profileProvider = profileProvider;
    }

    public static void injectLogger(ContactBottomSheet sheet, UserPermissions userPermissions) {
        sheet.userPermissions = userPermissions;
    }
}
