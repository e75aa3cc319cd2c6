package app.forms;

import app.api.ServiceProvider;
import app.cache.SmallSize;
import app.nexus.settings.SessionPrefs;
import app.stats.StatsLogger;

public final class CustomFormRequestDaoFactory implements db.c_2 {
  private final kb.a_2 databaseProvider;

  private final kb.a_2 cacheProvider;

  private final kb.a_2 loggerProvider;

  private final kb.a_2 sessionProvider;

  private final kb.a_2 tokenProvider;

  public CustomFormRequestDaoFactory(kb.a_2 provider, kb.a_2 provider2, kb.a_2 provider3,
      kb.a_2 provider4, kb.a_2 provider5) {
    this.databaseProvider = provider;
    this.cacheProvider = provider2;
    this.loggerProvider = provider3;
    this.sessionProvider = provider4;
    this.tokenProvider = provider5;
  }

  public static CustomFormRequestDaoFactory create(kb.a_2 provider, kb.a_2 provider2,
      kb.a_2 provider3, kb.a_2 provider4, kb.a_2 provider5) {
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
