package app.loans2;

import app.nexus.settings.AppPrefs;

import android.app.Application;

import db.c_2;

import app.cache.LargeSize;
import app.cache.MediumSize;

import kb.a_2;

import app.api.ServiceProvider;

/**
 * Builds a new LoanRepository2 on each get() call. LoanManagerFactory receives this result as its
 * repository argument.
 */
public final class LoanRepositoryFactory implements c_2 {
  private final a_2 application;

  private final a_2 appPrefs;

  private final a_2 loanCache;

  private final a_2 largeSize;

  private final a_2 mediumSize;

  private final a_2 loansMetaStore;

  private final a_2 serviceProvider;

  public LoanRepositoryFactory(a_2 application, a_2 appPrefs,
      a_2 loanCache, a_2 largeSize,
      a_2 mediumSize, a_2 loansMetaStore,
      a_2 serviceProvider) {
    this.application = application;
    this.appPrefs = appPrefs;
    this.loanCache = loanCache;
    this.largeSize = largeSize;
    this.mediumSize = mediumSize;
    this.loansMetaStore = loansMetaStore;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoanRepository2 get() {
    // The cast order matches provide's parameters. A holder bound to another type fails here with
    // ClassCastException.
    return provide((Application) application.get(), (AppPrefs) appPrefs.get(), (LoanCache) loanCache.get(), (LargeSize) largeSize.get(), (MediumSize) mediumSize.get(), (LoansMetaStore) loansMetaStore.get(), (ServiceProvider) serviceProvider.get());
  }

  public static LoanRepositoryFactory create(a_2 application,
      a_2 appPrefs, a_2 loanCache,
      a_2 largeSize, a_2 mediumSize,
      a_2 loansMetaStore, a_2 serviceProvider) {
    return new LoanRepositoryFactory(application, appPrefs, loanCache, largeSize, mediumSize, loansMetaStore, serviceProvider);
  }

  public static LoanRepository2 provide(Application application, AppPrefs appPrefs,
      LoanCache loanCache, LargeSize largeSize, MediumSize mediumSize,
      LoansMetaStore loansMetaStore, ServiceProvider serviceProvider) {
    // Argument order mirrors the LoanRepository2 constructor.
    return new LoanRepository2(application, appPrefs, loanCache, largeSize, mediumSize, loansMetaStore, serviceProvider);
  }
}
