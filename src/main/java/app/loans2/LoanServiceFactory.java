/*
 * Dagger factory that builds a LoanSyncCoordinator from eight providers: LoansMetaStore,
 * ServiceProvider, LoanCache, ContactRepository, UserPermissions, LargeSize, AppPrefs and the
 * Application. Each get reads every provider once, casts the values and passes them to the static
 * provide, which calls the LoanSyncCoordinator constructor. No instance is kept, so each get
 * returns a new coordinator. Unlike the other factories here, the Application comes last rather
 * than first, so the constructor, create, get and provide must all keep this order.
 */
package app.loans2;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.UserPermissions;

import app.api.ServiceProvider;

import app.contacts.ContactRepository;

import app.cache.LargeSize;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanServiceFactory implements Factory {
  /**
   * Untyped providers; a value of the wrong type in any slot fails only at the cast in get.
   */
  private final Provider loansMetaStore;

  private final Provider serviceProvider;

  private final Provider loanCache;

  private final Provider contactRepository;

  private final Provider userPermissions;

  private final Provider largeSize;

  private final Provider appPrefs;

  private final Provider application;

  public LoanServiceFactory(Provider loansMetaStore,
      Provider serviceProvider, Provider loanCache,
      Provider contactRepository, Provider userPermissions,
      Provider largeSize, Provider appPrefs,
      Provider application) {
    this.loansMetaStore = loansMetaStore;
    this.serviceProvider = serviceProvider;
    this.loanCache = loanCache;
    this.contactRepository = contactRepository;
    this.userPermissions = userPermissions;
    this.largeSize = largeSize;
    this.appPrefs = appPrefs;
    this.application = application;
  }

  /**
   * The factory is named after a service, but what it returns is a LoanSyncCoordinator.
   */
  @Override
  public LoanSyncCoordinator get() {
    return provide((LoansMetaStore) loansMetaStore.get(), (ServiceProvider) serviceProvider.get(), (LoanCache) loanCache.get(), (ContactRepository) contactRepository.get(), (UserPermissions) userPermissions.get(), (LargeSize) largeSize.get(), (AppPrefs) appPrefs.get(), (Application) application.get());
  }

  /**
   * Forwards to the constructor in the same eight-argument order; generated components call this
   * rather than new.
   */
  public static LoanServiceFactory create(Provider loansMetaStore,
      Provider serviceProvider, Provider loanCache,
      Provider contactRepository, Provider userPermissions,
      Provider largeSize, Provider appPrefs,
      Provider application) {
    return new LoanServiceFactory(loansMetaStore, serviceProvider, loanCache, contactRepository, userPermissions, largeSize, appPrefs, application);
  }

  /**
   * Callable directly with built values; it passes them to the LoanSyncCoordinator constructor
   * unchanged and in order.
   */
  public static LoanSyncCoordinator provide(LoansMetaStore loansMetaStore,
      ServiceProvider serviceProvider, LoanCache loanCache, ContactRepository contactRepository,
      UserPermissions userPermissions, LargeSize largeSize, AppPrefs appPrefs,
      Application application) {
    return new LoanSyncCoordinator(loansMetaStore, serviceProvider, loanCache, contactRepository, userPermissions, largeSize, appPrefs, application);
  }
}
