package app.forms;

import app.api.ServiceProvider;
import app.cache.SmallSize;
import app.nexus.settings.SessionPrefs;
import app.stats.StatsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFormRequestDaoFactory implements Factory<FormRequestRepository> {
  private final Provider databaseProvider;

  private final Provider cacheProvider;

  private final Provider loggerProvider;

  private final Provider sessionProvider;

  private final Provider tokenProvider;

  public CustomFormRequestDaoFactory(Provider provider, Provider provider2, Provider provider3,
      Provider provider4, Provider provider5) {
    this.databaseProvider = provider;
    this.cacheProvider = provider2;
    this.loggerProvider = provider3;
    this.sessionProvider = provider4;
    this.tokenProvider = provider5;
  }

  public static CustomFormRequestDaoFactory create(Provider provider, Provider provider2,
      Provider provider3, Provider provider4, Provider provider5) {
    return new CustomFormRequestDaoFactory(provider, provider2, provider3, provider4, provider5);
  }

  public static FormRequestRepository createService(SmallSize smallSize, CustomFormRequestDao dao,
      ServiceProvider serviceProvider, SessionPrefs sessionPrefs, StatsLogger statsLogger) {
    return new FormRequestRepository(smallSize, dao, serviceProvider, sessionPrefs, statsLogger);
  }

  /**
   * Each call builds a new FormRequestRepository. Casts follow constructor order, not field names:
   * the first provider yields SmallSize, the second the DAO, the third ServiceProvider, the fourth
   * SessionPrefs, the fifth StatsLogger.
   */
  @Override
  public FormRequestRepository get() {
    // A wrong type from any provider fails its cast with ClassCastException here.
    return createService((SmallSize) this.databaseProvider.get(), (CustomFormRequestDao) this.cacheProvider.get(), (ServiceProvider) this.loggerProvider.get(), (SessionPrefs) this.sessionProvider.get(), (StatsLogger) this.tokenProvider.get());
  }
}
