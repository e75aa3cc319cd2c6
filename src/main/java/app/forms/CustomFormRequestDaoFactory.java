/*
 * Dagger factory that builds a FormRequestRepository from five dependencies: a SmallSize, a
 * CustomFormRequestDao, a ServiceProvider, SessionPrefs and a StatsLogger. The providers are
 * stored untyped and cast inside get(), so each one must supply the type at its matching position.
 */
package app.forms;

import app.api.ServiceProvider;
import app.cache.SmallSize;
import app.nexus.settings.SessionPrefs;
import app.stats.StatsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFormRequestDaoFactory implements Factory<FormRequestRepository> {
  /**
   * Raw providers: a binding of the wrong type shows up only at runtime, as a ClassCastException
   * in get().
   */
  private final Provider smallSizeProvider;

  private final Provider daoProvider;

  private final Provider serviceProviderProvider;

  private final Provider sessionPrefsProvider;

  private final Provider statsLoggerProvider;

  public CustomFormRequestDaoFactory(Provider smallSizeProvider, Provider daoProvider,
      Provider serviceProviderProvider, Provider sessionPrefsProvider, Provider statsLoggerProvider) {
    this.smallSizeProvider = smallSizeProvider;
    this.daoProvider = daoProvider;
    this.serviceProviderProvider = serviceProviderProvider;
    this.sessionPrefsProvider = sessionPrefsProvider;
    this.statsLoggerProvider = statsLoggerProvider;
  }

  /**
   * Argument order is the order get() reads them: small size, DAO, service provider, session
   * prefs, stats logger.
   */
  public static CustomFormRequestDaoFactory create(Provider smallSizeProvider, Provider daoProvider,
      Provider serviceProviderProvider, Provider sessionPrefsProvider, Provider statsLoggerProvider) {
    return new CustomFormRequestDaoFactory(smallSizeProvider, daoProvider, serviceProviderProvider,
        sessionPrefsProvider, statsLoggerProvider);
  }

  /**
   * Wires a repository straight from already-built dependencies without going through any
   * provider; arguments are passed in the repository constructor's order.
   */
  public static FormRequestRepository createService(SmallSize smallSize, CustomFormRequestDao dao,
      ServiceProvider serviceProvider, SessionPrefs sessionPrefs, StatsLogger statsLogger) {
    return new FormRequestRepository(smallSize, dao, serviceProvider, sessionPrefs, statsLogger);
  }

  /**
   * Each call builds a new FormRequestRepository from the five providers, in constructor order.
   */
  @Override
  public FormRequestRepository get() {
    return createService((SmallSize) this.smallSizeProvider.get(), (CustomFormRequestDao) this.daoProvider.get(), (ServiceProvider) this.serviceProviderProvider.get(), (SessionPrefs) this.sessionPrefsProvider.get(), (StatsLogger) this.statsLoggerProvider.get());
  }
}
