/*
 * Thirteen static setters supply a DocSendActivity with repositories, contact helpers,
 * preferences, a progress stream and an uploader, each by one direct field write with no null
 * check. The calls are independent and can run in any order, but a field whose setter is not
 * called keeps whatever it held before. Several field names differ from the type they receive, as
 * noted below.
 */
package app.scanner.injection;

import app.imaging.DocumentUploader;
import app.imaging.SavedDocsRepository;

import app.loan3.EncryptedImageStore;
import app.loan3.LoanRepository;
import app.loan3.AssignmentRepository;

import app.nexus.settings.ProfileRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.SessionPrefs;

import com.ralmetia.scanner.controllers.DocSendActivity;

import com.ralmetia.scanner.utils.ScannerUtils;

import app.contacts.ContactsRepository;

import app.contacts.cards.ContactCache;
import app.contacts.cards.ContactsActivityClassProvider;

import app.progress.ProgressStream;

public abstract class DocSendActivityInjector {
    /**
     * The field fileUtils receives the AssignmentRepository.
     */
    public static void injectFileUtils(DocSendActivity docsAdapter, AssignmentRepository assignmentRepository) {
        docsAdapter.fileUtils = assignmentRepository;
    }

    public static void injectContactSelectionCache(DocSendActivity docsAdapter, ContactCache contactBuffer) {
        docsAdapter.contactSelectionCache = contactBuffer;
    }

    public static void injectContactsRepository(DocSendActivity docsAdapter, ContactsRepository contactsRepository) {
        docsAdapter.contactsRepository = contactsRepository;
    }

    public static void injectContactsResolver(DocSendActivity docsAdapter, ContactsActivityClassProvider contactsResolver) {
        docsAdapter.contactsResolver = contactsResolver;
    }

    /**
     * The field named clock is given the EncryptedImageStore.
     */
    public static void injectClock(DocSendActivity docsAdapter, EncryptedImageStore encryptedImageStore) {
        docsAdapter.clock = encryptedImageStore;
    }

    public static void injectDocsDatabase(DocSendActivity docsAdapter, SavedDocsRepository docsDatabase) {
        docsAdapter.docsDatabase = docsDatabase;
    }

    /**
     * loanUtils holds the app.loan3 LoanRepository, the same type DocUploadFragment receives.
     */
    public static void injectLoanUtils(DocSendActivity docsAdapter, LoanRepository loanUtils) {
        docsAdapter.loanUtils = loanUtils;
    }

    public static void injectPrefs(DocSendActivity docsAdapter, AppPrefs prefs) {
        docsAdapter.prefs = prefs;
    }

    /**
     * The field analytics is given the ProfileRepository.
     */
    public static void injectAnalytics(DocSendActivity docsAdapter,
            ProfileRepository profileRepository) {
        docsAdapter.analytics = profileRepository;
    }

    public static void injectProgressStream(DocSendActivity docsAdapter, ProgressStream progressBuffer) {
        docsAdapter.progressStream = progressBuffer;
    }

    public static void injectScannerUtils(DocSendActivity docsAdapter, ScannerUtils scannerUtils) {
        docsAdapter.scannerUtils = scannerUtils;
    }

    /**
     * The field resources2 is given the SessionPrefs.
     */
    public static void injectResources2(DocSendActivity docsAdapter, SessionPrefs sessionStorage) {
        docsAdapter.resources2 = sessionStorage;
    }

    public static void injectTransporter(DocSendActivity docSendAdapter, DocumentUploader documentUploader) {
        docSendAdapter.transporter = documentUploader;
    }
}
