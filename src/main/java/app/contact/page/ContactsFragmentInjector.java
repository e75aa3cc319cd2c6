/*
 * Nine static setters give a ContactsFragment its Application, image loader helper, contact
 * metadata store, profile repository, session preferences, service provider and user permissions,
 * plus two fields whose names differ from their types. The setters share no state and need no call
 * order. Each touches exactly one field, so a fragment used before every setter has run still
 * holds the earlier values of the fields not yet set.
 */
package app.contact.page;

import app.api.ServiceProvider;
import app.contacts.ContactMetaStore;
import app.contacts.cards.SharingManager;
import app.loan3.ImageLoaderHelper;
import app.loan3.LoanRepository;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;

import android.app.Application;

import com.ralmetia.contacts.controllers.ContactsFragment;

/**
 * Each setter writes one ContactsFragment field directly, with no null check, and a later call
 * overwrites it.
 */
public abstract class ContactsFragmentInjector {
    public static void injectApplication(ContactsFragment fragment, Application app) {
        fragment.app = app;
    }

    /**
     * The field called analytics is typed SharingManager, so the sharing manager instance is what
     * goes in here.
     */
    public static void injectAnalytics(ContactsFragment fragment, SharingManager analytics) {
        fragment.analytics = analytics;
    }

    public static void injectImageUtils(ContactsFragment fragment, ImageLoaderHelper imageUtils) {
        fragment.imageUtils = imageUtils;
    }

    /**
     * appNavigator is typed LoanRepository, so this setter takes the loan repository.
     */
    public static void injectAppNavigator(ContactsFragment fragment, LoanRepository appNavigator) {
        fragment.appNavigator = appNavigator;
    }

    public static void injectPagedContactsHistory(ContactsFragment fragment, ContactMetaStore pagedContactsHistory) {
        fragment.pagedContactsHistory = pagedContactsHistory;
    }

    public static void injectProfileProvider(ContactsFragment fragment, ProfileRepository profileProvider) {
        fragment.profileProvider = profileProvider;
    }

    public static void injectSessionStorage(ContactsFragment fragment, SessionPrefs sessionStorage) {
        fragment.sessionStorage = sessionStorage;
    }

    public static void injectSnServiceProvider(ContactsFragment fragment, ServiceProvider snServiceProvider) {
        fragment.snServiceProvider = snServiceProvider;
    }

    public static void injectUserPermissions(ContactsFragment fragment, UserPermissions userPermissions) {
        fragment.userPermissions = userPermissions;
    }
}
