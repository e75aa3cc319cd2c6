package app.nexus.settings;

import android.app.Application;

public final class NavigatorFactory implements db.c_2 {
  private final kb.a_2 applicationProvider;

  public NavigatorFactory(kb.a_2 provider) {
    this.applicationProvider = provider;
  }

  public static NavigatorFactory create(kb.a_2 provider) {
    return new NavigatorFactory(provider);
  }

  /**
   * Builds an AppPrefs from the Application; get() makes a new one on every call.
   */
  public static AppPrefs createNavigator(Application application) {
    return new AppPrefs(application);
  }

  @Override
  public AppPrefs get() {
    return createNavigator((Application) this.applicationProvider.get());
  }
}
