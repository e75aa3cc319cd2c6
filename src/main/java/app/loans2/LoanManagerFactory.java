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

import db.c_2;

import kb.a_2;

/**
 * Builds a new LoanRepository on every get() call; no instance is kept here. Each of the fourteen
 * holders is read on every call.
 */
public final class LoanManagerFactory implements c_2 {
  private final a_2 application;

  private final a_2 repository;

  private final a_2 settings;

  private final a_2 clock;

  private final a_2 httpClient;

  private final a_2 eventBus;

  private final a_2 scheduler;

  private final a_2 database;

  private final a_2 api;

  private final a_2 loanApi;

  private final a_2 analytics;

  private final a_2 store;

  private final a_2 stateHolder;

  private final a_2 config;

  public LoanManagerFactory(a_2 application, a_2 repository,
      a_2 settings, a_2 clock,
      a_2 httpClient, a_2 eventBus,
      a_2 scheduler, a_2 database, a_2 api,
      a_2 loanApi, a_2 analytics,
      a_2 store, a_2 stateHolder,
      a_2 config) {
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

  public static LoanManagerFactory create(a_2 application,
      a_2 repository, a_2 settings,
      a_2 clock, a_2 httpClient,
      a_2 eventBus, a_2 scheduler,
      a_2 database, a_2 api, a_2 loanApi,
      a_2 analytics, a_2 store,
      a_2 stateHolder, a_2 config) {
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
