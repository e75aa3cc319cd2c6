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

/**
 * Thirteen setters, each assigning one DocSendActivity field; they touch disjoint fields, so call
 * order is free, and every call replaces the earlier value, null included. Field names differ from
 * the injected types, so match by the assignment: AssignmentRepository ends in fileUtils,
 * ProfileRepository in analytics.
 */
public abstract class DocSendActivityInjector {
    public static void injectSendHandler(DocSendActivity docsAdapter, AssignmentRepository coordReceivesProvider) {
        docsAdapter.fileUtils = coordReceivesProvider;
    }

    public static void injectSendCallback(DocSendActivity docsAdapter, ContactCache contactBuffer) {
        docsAdapter.contactSelectionCache = contactBuffer;
    }

    public static void injectSendSource(DocSendActivity docsAdapter, ContactsRepository contactsSelectionHost) {
        docsAdapter.contactsRepository = contactsSelectionHost;
    }

    public static void injectSendRepository(DocSendActivity docsAdapter, ContactsActivityClassProvider appAttributionCoordinator) {
        docsAdapter.contactsResolver = appAttributionCoordinator;
    }

    /**
     * The EncryptedImageStore is stored in the field named clock.
     */
    public static void injectSendUseCase(DocSendActivity docsAdapter, EncryptedImageStore coordinateLoanViewProvider) {
        docsAdapter.clock = coordinateLoanViewProvider;
    }

    public static void injectSendController(DocSendActivity docsAdapter, SavedDocsRepository docSendProvider) {
        docsAdapter.docsDatabase = docSendProvider;
    }

    public static void injectSendPresenter(DocSendActivity docsAdapter, LoanRepository coordPresenter) {
        docsAdapter.loanUtils = coordPresenter;
    }

    public static void injectSendFormHandler(DocSendActivity docsAdapter, AppPrefs transactionsReportBuilder) {
        docsAdapter.prefs = transactionsReportBuilder;
    }

    public static void injectSendFilter(DocSendActivity docsAdapter,
            ProfileRepository loProfilePresenter) {
        docsAdapter.analytics = loProfilePresenter;
    }

    public static void injectSendLauncher(DocSendActivity docsAdapter, ProgressStream progressBuffer) {
        docsAdapter.progressStream = progressBuffer;
    }

    public static void injectSendUtils(DocSendActivity docsAdapter, ScannerUtils scannerUtils) {
        docsAdapter.scannerUtils = scannerUtils;
    }

    public static void injectSendState(DocSendActivity docsAdapter, SessionPrefs sessionStorage) {
        // The SessionPrefs value is stored in the field named resources2.
        docsAdapter.resources2 = sessionStorage;
    }

    public static void injectSendSink(DocSendActivity docSendAdapter, DocumentUploader documentUploader) {
        docSendAdapter.transporter = documentUploader;
    }
}
