package app.nexus.settings;

import android.app.Application;

public final class DependencyFactory implements db.c_2 {
  private final kb.a_2 applicationProvider;

  public DependencyFactory(kb.a_2 provider) {
    this.applicationProvider = provider;
  }

  public static DependencyFactory create(kb.a_2 provider) {
    return new DependencyFactory(provider);
  }

  public static SessionPrefs createDependency(Application application) {
    return new SessionPrefs(application);
  }

  /**
   * Each call creates a new SessionPrefs; applicationProvider must yield an Application or the
   * cast fails.
   */
  @Override
  public SessionPrefs get() {
    return createDependency((Application) this.applicationProvider.get());
  }
}
