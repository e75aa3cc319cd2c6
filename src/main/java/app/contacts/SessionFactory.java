/*
 * Assembles a ContactsRepository from ten dependencies for dependency injection. The constructor
 * stores each of the ten providers in a matching field. get() asks every provider for its value,
 * casts it and passes all ten in a fixed order to newInstance, which calls the ContactsRepository
 * constructor. Two types named ContactsRepository meet here: the one being built is in this
 * package, and the contactsDataSource argument comes from app.contacts2.
 */
package app.contacts;

import android.app.Application;

import app.api.ServiceProvider;
import app.loans2.LoanSyncCoordinator;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

/**
 * This implements the raw Factory type, so the declared result type comes only from the covariant
 * return of get().
 */
public final class SessionFactory implements dagger.internal.Factory {
    /**
     * The providers are kept for the factory's lifetime. Each get() call asks them again instead
     * of caching the values they returned earlier.
     */
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider serviceProviderProvider;
    private final javax.inject.Provider contactRepositoryProvider;
    private final javax.inject.Provider contactMetaStoreProvider;
    private final javax.inject.Provider loanSyncCoordinatorProvider;
    private final javax.inject.Provider contactsDataSourceProvider;
    private final javax.inject.Provider profileRepositoryProvider;
    private final javax.inject.Provider statsLoggerProvider;
    private final javax.inject.Provider sessionPrefsProvider;
    private final javax.inject.Provider userPermissionsProvider;

    /**
     * Position decides which field each provider lands in. All ten share the raw Provider type, so
     * the compiler cannot catch two swapped arguments.
     */
    public SessionFactory(javax.inject.Provider applicationProvider, javax.inject.Provider serviceProviderProvider, javax.inject.Provider contactRepositoryProvider, javax.inject.Provider contactMetaStoreProvider, javax.inject.Provider loanSyncCoordinatorProvider, javax.inject.Provider contactsDataSourceProvider, javax.inject.Provider profileRepositoryProvider, javax.inject.Provider statsLoggerProvider, javax.inject.Provider sessionPrefsProvider, javax.inject.Provider userPermissionsProvider) {
        this.applicationProvider = applicationProvider;
        this.serviceProviderProvider = serviceProviderProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.contactMetaStoreProvider = contactMetaStoreProvider;
        this.loanSyncCoordinatorProvider = loanSyncCoordinatorProvider;
        this.contactsDataSourceProvider = contactsDataSourceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.statsLoggerProvider = statsLoggerProvider;
        this.sessionPrefsProvider = sessionPrefsProvider;
        this.userPermissionsProvider = userPermissionsProvider;
    }

    /**
     * Static entry point that takes the same ten parameters in the same order and only forwards
     * them to the constructor.
     */
    public static SessionFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider serviceProviderProvider, javax.inject.Provider contactRepositoryProvider, javax.inject.Provider contactMetaStoreProvider, javax.inject.Provider loanSyncCoordinatorProvider, javax.inject.Provider contactsDataSourceProvider, javax.inject.Provider profileRepositoryProvider, javax.inject.Provider statsLoggerProvider, javax.inject.Provider sessionPrefsProvider, javax.inject.Provider userPermissionsProvider) {
        return new SessionFactory(applicationProvider, serviceProviderProvider, contactRepositoryProvider, contactMetaStoreProvider, loanSyncCoordinatorProvider, contactsDataSourceProvider, profileRepositoryProvider, statsLoggerProvider, sessionPrefsProvider, userPermissionsProvider);
    }

    /**
     * Takes dependencies that are already resolved and builds a new ContactsRepository each time
     * it is called, with no caching.
     */
    public static ContactsRepository newInstance(Application application, ServiceProvider serviceProvider, ContactRepository contactRepository,
                                                 ContactMetaStore contactMetaStore, LoanSyncCoordinator loanSyncCoordinator, app.contacts2.ContactsRepository contactsDataSource,
                                                 ProfileRepository profileRepository, StatsLogger statsLogger,
                                                 SessionPrefs sessionPrefs, UserPermissions userPermissions) {
        // Arguments pass straight through in declaration order. The fully qualified app.contacts2
        // type keeps the data-source argument apart from the type being built.
        return new ContactsRepository(application, serviceProvider,  contactRepository, contactMetaStore, loanSyncCoordinator,
                contactsDataSource, profileRepository, statsLogger, sessionPrefs, userPermissions);
    }

    @Override
    public ContactsRepository get() {
        // A provider of the wrong type surfaces here as ClassCastException on get(), not at
        // construction.
        return newInstance((Application) this.applicationProvider.get(), (ServiceProvider) this.serviceProviderProvider.get(),
                (ContactRepository) this.contactRepositoryProvider.get(), (ContactMetaStore) this.contactMetaStoreProvider.get(),
                (LoanSyncCoordinator) this.loanSyncCoordinatorProvider.get(), (app.contacts2.ContactsRepository) this.contactsDataSourceProvider.get(),
                (ProfileRepository) this.profileRepositoryProvider.get(), (StatsLogger) this.statsLoggerProvider.get(),
                (SessionPrefs) this.sessionPrefsProvider.get(), (UserPermissions) this.userPermissionsProvider.get());
    }
}
