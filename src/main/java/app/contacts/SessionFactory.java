package app.contacts;

import android.app.Application;

import app.api.ServiceProvider;
import app.contacts2.ContactsDataSource;
import app.loans2.LoanSyncCoordinator;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

/**
 * Builds a new ContactsRepository on every get() and pulls each dependency from its provider at
 * that moment; nothing is cached here.
 */
public final class SessionFactory implements db.c_2 {
    private final kb.a_2 applicationProvider;
    private final kb.a_2 contextProvider;
    private final kb.a_2 contactRepositoryProvider;
    private final kb.a_2 contactMetaStoreProvider;
    private final kb.a_2 zoneProvider;
    private final kb.a_2 contactsDataSourceProvider;
    private final kb.a_2 profileRepositoryProvider;
    private final kb.a_2 statsLoggerProvider;
    private final kb.a_2 sessionPrefsProvider;
    private final kb.a_2 userPermissionsProvider;

    public SessionFactory(kb.a_2 applicationProvider, kb.a_2 contextProvider, kb.a_2 contactRepositoryProvider, kb.a_2 contactMetaStoreProvider, kb.a_2 zoneProvider, kb.a_2 contactsDataSourceProvider, kb.a_2 profileRepositoryProvider, kb.a_2 statsLoggerProvider, kb.a_2 sessionPrefsProvider, kb.a_2 userPermissionsProvider) {
        this.applicationProvider = applicationProvider;
        this.contextProvider = contextProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.contactMetaStoreProvider = contactMetaStoreProvider;
        this.zoneProvider = zoneProvider;
        this.contactsDataSourceProvider = contactsDataSourceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.statsLoggerProvider = statsLoggerProvider;
        this.sessionPrefsProvider = sessionPrefsProvider;
        this.userPermissionsProvider = userPermissionsProvider;
    }

    /**
     * Arguments are positional and all share one type. Swapping two providers still compiles, but
     * get() then fails with ClassCastException or wires the wrong object.
     */
    public static SessionFactory create(kb.a_2 applicationProvider, kb.a_2 contextProvider, kb.a_2 contactRepositoryProvider, kb.a_2 contactMetaStoreProvider, kb.a_2 zoneProvider, kb.a_2 contactsDataSourceProvider, kb.a_2 profileRepositoryProvider, kb.a_2 statsLoggerProvider, kb.a_2 sessionPrefsProvider, kb.a_2 userPermissionsProvider) {
        return new SessionFactory(applicationProvider, contextProvider, contactRepositoryProvider, contactMetaStoreProvider, zoneProvider, contactsDataSourceProvider, profileRepositoryProvider, statsLoggerProvider, sessionPrefsProvider, userPermissionsProvider);
    }

    /**
     * Argument order must match the ContactsRepository constructor, which takes the same ten
     * values in this order.
     */
    public static ContactsRepository newInstance(Application application, ServiceProvider serviceProvider, ContactRepository contactRepository,
                                                 ContactMetaStore contactMetaStore, LoanSyncCoordinator loanSyncCoordinator, ContactsDataSource contactsDataSource,
                                                 ProfileRepository profileRepository, StatsLogger statsLogger,
                                                 SessionPrefs sessionPrefs, UserPermissions userPermissions) {
        return new ContactsRepository(application, serviceProvider,  contactRepository, contactMetaStore, loanSyncCoordinator,
                contactsDataSource, profileRepository, statsLogger, sessionPrefs, userPermissions);
    }

    @Override
    public ContactsRepository get() {
        // Provider names don't match the cast types: contextProvider must yield a ServiceProvider
        // and zoneProvider a LoanSyncCoordinator. A mismatch surfaces here as ClassCastException
        // on get(), not at construction.
        return newInstance((Application) this.applicationProvider.get(), (ServiceProvider) this.contextProvider.get(),
                (ContactRepository) this.contactRepositoryProvider.get(), (ContactMetaStore) this.contactMetaStoreProvider.get(),
                (LoanSyncCoordinator) this.zoneProvider.get(), (ContactsDataSource) this.contactsDataSourceProvider.get(),
                (ProfileRepository) this.profileRepositoryProvider.get(), (StatsLogger) this.statsLoggerProvider.get(),
                (SessionPrefs) this.sessionPrefsProvider.get(), (UserPermissions) this.userPermissionsProvider.get());
    }
}
