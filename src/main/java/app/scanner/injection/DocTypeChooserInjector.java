/*
 * Eight static setters fill a DocTypeChooser with string, contact, recommendation, loan, profile,
 * session and permission sources, each by one plain field write. None checks for null or depends
 * on another, so callers may invoke them in any order, and a later call on the same field replaces
 * the earlier value. The injectTypeX method names do not follow the fields they set.
 */
package app.scanner.injection;

import app.imaging.RecommendationRepository;

import app.loan3.LoanRepository;
import app.loan3.LoanCoordinator;

import app.nexus.settings.UserPermissions;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;

import com.ralmetia.scanner.controllers.DocTypeChooser;

import app.contacts.ContactsRepository;

public abstract class DocTypeChooserInjector {
    /**
     * injectTypeStore stores the CustomStringsStore in cRes.
     */
    public static void injectTypeStore(DocTypeChooser docTypeController,
            CustomStringsStore customResources) {
        docTypeController.cRes = customResources;
    }

    public static void injectTypeSource(DocTypeChooser docTypeController,
            ContactsRepository contactsRepository) {
        docTypeController.contactsRepository = contactsRepository;
    }

    public static void injectTypeRepository(DocTypeChooser docTypeController,
            RecommendationRepository docRecommendationProvider) {
        docTypeController.docRecommendationProvider = docRecommendationProvider;
    }

    /**
     * The LoanCoordinator is kept as loanRequestUtils, and the LoanRepository, set next, as
     * loanUtils.
     */
    public static void injectTypeUseCase(DocTypeChooser docTypeController,
            LoanCoordinator loanRequestUtils) {
        docTypeController.loanRequestUtils = loanRequestUtils;
    }

    public static void injectTypeHandler(DocTypeChooser docTypeController,
            LoanRepository loanUtils) {
        docTypeController.loanUtils = loanUtils;
    }

    public static void injectTypeFilter(DocTypeChooser docTypeController,
            ProfileRepository profileRepository) {
        docTypeController.profileRepository = profileRepository;
    }

    public static void injectTypeState(DocTypeChooser docTypeController,
            SessionPrefs sessionStorage) {
        docTypeController.sessionStorage = sessionStorage;
    }

    /**
     * injectTypeCallback sets userPermissions and takes no callback.
     */
    public static void injectTypeCallback(DocTypeChooser docTypeController,
            UserPermissions userPermissions) {
        docTypeController.userPermissions = userPermissions;
    }
}
