/*
 * Six static setters give a LoanDocFolderChooser its Application, CustomStringsStore,
 * ContactsRepository, LoanCoordinator, SessionPrefs and UserPermissions by direct field writes.
 * Each call overwrites its field without a null check, and none relies on another having run
 * first.
 */
package app.scanner.injection;

import app.loan3.LoanCoordinator;

import app.nexus.settings.UserPermissions;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.SessionPrefs;

import android.app.Application;

import com.ralmetia.scanner.controllers.LoanDocFolderChooser;

import app.contacts.ContactsRepository;

public abstract class LoanDocFolderChooserInjector {
    /**
     * Every method names its parameter docReviewActivity, but its type is LoanDocFolderChooser,
     * not DocReviewActivity.
     */
    public static void injectApp(LoanDocFolderChooser docReviewActivity, Application app) {
        docReviewActivity.app = app;
    }

    public static void injectCRes(LoanDocFolderChooser docReviewActivity,
            CustomStringsStore customResources) {
        docReviewActivity.cRes = customResources;
    }

    public static void injectContactsRepository(LoanDocFolderChooser docReviewActivity,
            ContactsRepository contactsRepository) {
        docReviewActivity.contactsRepository = contactsRepository;
    }

    /**
     * The LoanCoordinator is stored in loanRequestUtils, the same field name DocTypeChooser uses
     * for it.
     */
    public static void injectLoanRequestUtils(LoanDocFolderChooser docReviewActivity,
            LoanCoordinator loanRequestUtils) {
        docReviewActivity.loanRequestUtils = loanRequestUtils;
    }

    public static void injectSessionStorage(LoanDocFolderChooser docReviewActivity,
            SessionPrefs sessionStorage) {
        docReviewActivity.sessionStorage = sessionStorage;
    }

    public static void injectUserPermissions(LoanDocFolderChooser docReviewActivity, UserPermissions userPermissions) {
        docReviewActivity.userPermissions = userPermissions;
    }
}
