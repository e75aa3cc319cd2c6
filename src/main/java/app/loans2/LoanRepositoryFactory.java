/*
 * Dagger factory that builds a LoanRepository2 from seven providers: application, AppPrefs,
 * LoanCache, two cache sizes, LoansMetaStore and ServiceProvider. Each get reads every provider
 * once and hands the cast values to the static provide, which calls the constructor. Nothing is
 * cached here, so each call yields a new LoanRepository2.
 */
package app.loans2;

import app.nexus.settings.AppPrefs;

import android.app.Application;

import dagger.internal.Factory;

import app.cache.LargeSize;
import app.cache.MediumSize;

import javax.inject.Provider;

import app.api.ServiceProvider;

public final class LoanRepositoryFactory implements Factory {
  /**
   * Raw providers whose values are cast in get; the order of the fields does not matter, but the
   * order of the provide arguments does.
   */
  private final Provider application;

  private final Provider appPrefs;

  private final Provider loanCache;

  private final Provider largeSize;

  private final Provider mediumSize;

  private final Provider loansMetaStore;

  private final Provider serviceProvider;

  public LoanRepositoryFactory(Provider application, Provider appPrefs,
      Provider loanCache, Provider largeSize,
      Provider mediumSize, Provider loansMetaStore,
      Provider serviceProvider) {
    this.application = application;
    this.appPrefs = appPrefs;
    this.loanCache = loanCache;
    this.largeSize = largeSize;
    this.mediumSize = mediumSize;
    this.loansMetaStore = loansMetaStore;
    this.serviceProvider = serviceProvider;
  }

  /**
   * LargeSize comes before MediumSize in provide's parameters, so the two size providers must not
   * be swapped when wiring the constructor.
   */
  @Override
  public LoanRepository2 get() {
    return provide((Application) application.get(), (AppPrefs) appPrefs.get(), (LoanCache) loanCache.get(), (LargeSize) largeSize.get(), (MediumSize) mediumSize.get(), (LoansMetaStore) loansMetaStore.get(), (ServiceProvider) serviceProvider.get());
  }

  public static LoanRepositoryFactory create(Provider application,
      Provider appPrefs, Provider loanCache,
      Provider largeSize, Provider mediumSize,
      Provider loansMetaStore, Provider serviceProvider) {
    return new LoanRepositoryFactory(application, appPrefs, loanCache, largeSize, mediumSize, loansMetaStore, serviceProvider);
  }

  /**
   * Callable directly when the values are already built; it forwards them unchanged to the
   * LoanRepository2 constructor.
   */
  public static LoanRepository2 provide(Application application, AppPrefs appPrefs,
      LoanCache loanCache, LargeSize largeSize, MediumSize mediumSize,
      LoansMetaStore loansMetaStore, ServiceProvider serviceProvider) {
    return new LoanRepository2(application, appPrefs, loanCache, largeSize, mediumSize, loansMetaStore, serviceProvider);
  }
}
