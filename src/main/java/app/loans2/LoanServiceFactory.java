package app.loans2;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.UserPermissions;

import app.api.ServiceProvider;

import app.contacts.ContactRepository;

import app.cache.LargeSize;

import android.app.Application;

import db.c_2;

import kb.a_2;

/**
 * Builds a new LoanSyncCoordinator from eight holders on every get() call. The same
 * LoansMetaStore, LoanCache and other types are also built by the other factories here.
 */
public final class LoanServiceFactory implements c_2 {
  private final a_2 loansMetaStore;

  private final a_2 serviceProvider;

  private final a_2 loanCache;

  private final a_2 contactRepository;

  private final a_2 userPermissions;

  private final a_2 largeSize;

  private final a_2 appPrefs;

  private final a_2 application;

  public LoanServiceFactory(a_2 loansMetaStore,
      a_2 serviceProvider, a_2 loanCache,
      a_2 contactRepository, a_2 userPermissions,
      a_2 largeSize, a_2 appPrefs,
      a_2 application) {
    this.loansMetaStore = loansMetaStore;
    this.serviceProvider = serviceProvider;
    this.loanCache = loanCache;
    this.contactRepository = contactRepository;
    this.userPermissions = userPermissions;
    this.largeSize = largeSize;
    this.appPrefs = appPrefs;
    this.application = application;
  }

  @Override
  public LoanSyncCoordinator get() {
    // Each cast must match the holder's value type. A mismatch throws ClassCastException here.
    // Order follows provide's parameters.
    return provide((LoansMetaStore) loansMetaStore.get(), (ServiceProvider) serviceProvider.get(), (LoanCache) loanCache.get(), (ContactRepository) contactRepository.get(), (UserPermissions) userPermissions.get(), (LargeSize) largeSize.get(), (AppPrefs) appPrefs.get(), (Application) application.get());
  }

  public static LoanServiceFactory create(a_2 loansMetaStore,
      a_2 serviceProvider, a_2 loanCache,
      a_2 contactRepository, a_2 userPermissions,
      a_2 largeSize, a_2 appPrefs,
      a_2 application) {
    return new LoanServiceFactory(loansMetaStore, serviceProvider, loanCache, contactRepository, userPermissions, largeSize, appPrefs, application);
  }

  /**
   * Parameters pass unchanged and in the same order to the LoanSyncCoordinator constructor. Keep
   * both lists in step when adding a dependency.
   */
  public static LoanSyncCoordinator provide(LoansMetaStore loansMetaStore,
      ServiceProvider serviceProvider, LoanCache loanCache, ContactRepository contactRepository,
      UserPermissions userPermissions, LargeSize largeSize, AppPrefs appPrefs,
      Application application) {
    return new LoanSyncCoordinator(loansMetaStore, serviceProvider, loanCache, contactRepository, userPermissions, largeSize, appPrefs, application);
  }
}
