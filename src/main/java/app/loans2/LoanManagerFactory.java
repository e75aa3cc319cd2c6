/*
 * Dagger factory that assembles a LoanRepository from fourteen providers. Each get pulls one value
 * from every provider and passes them, cast to their declared types, to the static provide.
 * provide only forwards them to the LoanRepository constructor. Nothing is cached here, so whether
 * two LoanRepository objects share collaborators depends on what each provider returns. Its inputs
 * include LoanRepository2, LoansMetaStore and LoanCache, the types the document's other factories
 * build.
 */
package app.loans2;

import app.loan3.StateStore;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;

import app.api.ServiceProvider;

import app.stats.StatsLogger;

import app.contacts.ContactMetaStore;
import app.contacts.ContactRepository;

import app.cache.LargeSize;
import app.cache.MediumSize;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanManagerFactory implements Factory {
  /**
   * Each field holds an untyped Provider whose value is cast in get; the field name gives the
   * slot, and the provider named repository must yield a LoanRepository2.
   */
  private final Provider application;

  private final Provider repository;

  private final Provider mediumSize;

  private final Provider serviceProvider;

  private final Provider userPermissions;

  private final Provider stateStore;

  private final Provider sessionPrefs;

  private final Provider statsLogger;

  private final Provider appPrefs;

  private final Provider loansMetaStore;

  private final Provider contactMetaStore;

  private final Provider largeSize;

  private final Provider loanCache;

  private final Provider contactRepository;

  /**
   * The fourteen providers are stored in parameter order; both the constructor and create must
   * keep this order, since all parameters are raw Provider and the compiler cannot catch a swap.
   */
  public LoanManagerFactory(Provider application, Provider repository,
      Provider mediumSize, Provider serviceProvider,
      Provider userPermissions, Provider stateStore,
      Provider sessionPrefs, Provider statsLogger, Provider appPrefs,
      Provider loansMetaStore, Provider contactMetaStore,
      Provider largeSize, Provider loanCache,
      Provider contactRepository) {
    this.application = application;
    this.repository = repository;
    this.mediumSize = mediumSize;
    this.serviceProvider = serviceProvider;
    this.userPermissions = userPermissions;
    this.stateStore = stateStore;
    this.sessionPrefs = sessionPrefs;
    this.statsLogger = statsLogger;
    this.appPrefs = appPrefs;
    this.loansMetaStore = loansMetaStore;
    this.contactMetaStore = contactMetaStore;
    this.largeSize = largeSize;
    this.loanCache = loanCache;
    this.contactRepository = contactRepository;
  }

  /**
   * Builds a new LoanRepository on each call; providers are read only here, never in the
   * constructor, so their values are fetched lazily and fetched again on each get.
   */
  @Override
  public LoanRepository get() {
    // Casts follow provide's parameter order, so a holder in the wrong slot fails here with
    // ClassCastException.
    return provide((Application) application.get(), (LoanRepository2) repository.get(), (MediumSize) mediumSize.get(), (ServiceProvider) serviceProvider.get(), (UserPermissions) userPermissions.get(), (StateStore) stateStore.get(), (SessionPrefs) sessionPrefs.get(), (StatsLogger) statsLogger.get(), (AppPrefs) appPrefs.get(), (LoansMetaStore) loansMetaStore.get(), (ContactMetaStore) contactMetaStore.get(), (LargeSize) largeSize.get(), (LoanCache) loanCache.get(), (ContactRepository) contactRepository.get());
  }

  /**
   * Static entry point that generated components call; it only forwards the providers to the
   * constructor in the same order.
   */
  public static LoanManagerFactory create(Provider application,
      Provider repository, Provider mediumSize,
      Provider serviceProvider, Provider userPermissions,
      Provider stateStore, Provider sessionPrefs,
      Provider statsLogger, Provider appPrefs, Provider loansMetaStore,
      Provider contactMetaStore, Provider largeSize,
      Provider loanCache, Provider contactRepository) {
    return new LoanManagerFactory(application, repository, mediumSize, serviceProvider, userPermissions, stateStore, sessionPrefs, statsLogger, appPrefs, loansMetaStore, contactMetaStore, largeSize, loanCache, contactRepository);
  }

  /**
   * Usable without a factory when all fourteen values are already at hand; the arguments reach the
   * LoanRepository constructor unchanged, in this order.
   */
  public static LoanRepository provide(Application application, LoanRepository2 repository,
      MediumSize mediumSize, ServiceProvider serviceProvider, UserPermissions userPermissions, StateStore stateStore,
      SessionPrefs sessionPrefs, StatsLogger statsLogger, AppPrefs appPrefs, LoansMetaStore loansMetaStore,
      ContactMetaStore contactMetaStore, LargeSize largeSize, LoanCache loanCache,
      ContactRepository contactRepository) {
    return new LoanRepository(application, repository, mediumSize, serviceProvider, userPermissions, stateStore, sessionPrefs, statsLogger, appPrefs, loansMetaStore, contactMetaStore, largeSize, loanCache, contactRepository);
  }
}
