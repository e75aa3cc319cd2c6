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

/**
 * Builds a new LoanRepository on every get() call; no instance is kept here. Each of the fourteen
 * holders is read on every call.
 */
public final class LoanManagerFactory implements Factory {
  private final Provider application;

  private final Provider repository;

  private final Provider settings;

  private final Provider clock;

  private final Provider httpClient;

  private final Provider eventBus;

  private final Provider scheduler;

  private final Provider database;

  private final Provider api;

  private final Provider loanApi;

  private final Provider analytics;

  private final Provider store;

  private final Provider stateHolder;

  private final Provider config;

  public LoanManagerFactory(Provider application, Provider repository,
      Provider settings, Provider clock,
      Provider httpClient, Provider eventBus,
      Provider scheduler, Provider database, Provider api,
      Provider loanApi, Provider analytics,
      Provider store, Provider stateHolder,
      Provider config) {
    this.application = application;
    this.repository = repository;
    this.settings = settings;
    this.clock = clock;
    this.httpClient = httpClient;
    this.eventBus = eventBus;
    this.scheduler = scheduler;
    this.database = database;
    this.api = api;
    this.loanApi = loanApi;
    this.analytics = analytics;
    this.store = store;
    this.stateHolder = stateHolder;
    this.config = config;
  }

  @Override
  public LoanRepository get() {
    // Field names do not match the types they are cast to: clock yields a ServiceProvider and
    // config a ContactRepository. Casts follow provide's parameter order, so a holder in the wrong
    // slot fails here with ClassCastException.
    return provide((Application) application.get(), (LoanRepository2) repository.get(), (MediumSize) settings.get(), (ServiceProvider) clock.get(), (UserPermissions) httpClient.get(), (StateStore) eventBus.get(), (SessionPrefs) scheduler.get(), (StatsLogger) database.get(), (AppPrefs) api.get(), (LoansMetaStore) loanApi.get(), (ContactMetaStore) analytics.get(), (LargeSize) store.get(), (LoanCache) stateHolder.get(), (ContactRepository) config.get());
  }

  public static LoanManagerFactory create(Provider application,
      Provider repository, Provider settings,
      Provider clock, Provider httpClient,
      Provider eventBus, Provider scheduler,
      Provider database, Provider api, Provider loanApi,
      Provider analytics, Provider store,
      Provider stateHolder, Provider config) {
    return new LoanManagerFactory(application, repository, settings, clock, httpClient, eventBus, scheduler, database, api, loanApi, analytics, store, stateHolder, config);
  }

  /**
   * Arguments pass to the LoanRepository constructor in the same order. Reordering one list means
   * reordering the other.
   */
  public static LoanRepository provide(Application application, LoanRepository2 repository,
      MediumSize settings, ServiceProvider clock, UserPermissions httpClient, StateStore eventBus,
      SessionPrefs scheduler, StatsLogger database, AppPrefs api, LoansMetaStore loanApi,
      ContactMetaStore analytics, LargeSize store, LoanCache stateHolder,
      ContactRepository config) {
    return new LoanRepository(application, repository, settings, clock, httpClient, eventBus, scheduler, database, api, loanApi, analytics, store, stateHolder, config);
  }
}
