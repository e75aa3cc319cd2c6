package app.nexus.settings;

import android.app.Application;

public final class RepositoryFactory implements db.c_2 {
  private final kb.a_2 applicationProvider;

  private final kb.a_2 navigatorProvider;

  public RepositoryFactory(kb.a_2 provider, kb.a_2 provider2) {
    this.applicationProvider = provider;
    this.navigatorProvider = provider2;
  }

  public static RepositoryFactory create(kb.a_2 provider, kb.a_2 provider2) {
    return new RepositoryFactory(provider, provider2);
  }

  public static ProfileCache createRepository(Application application, AppPrefs appPrefs) {
    return new ProfileCache(application, appPrefs);
  }

  /**
   * Each call builds a new ProfileCache; navigatorProvider must yield an AppPrefs, and
   * applicationProvider the Application.
   */
  @Override
  public ProfileCache get() {
    return createRepository((Application) this.applicationProvider.get(), (AppPrefs) this.navigatorProvider.get());
  }
}
