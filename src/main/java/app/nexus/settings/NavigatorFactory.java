/*
 * Dagger factory that makes a new AppPrefs from the Application on each get() call;
 * createNavigator builds one directly from an Application that is already available.
 */
package app.nexus.settings;

import android.app.Application;

public final class NavigatorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  public NavigatorFactory(javax.inject.Provider provider) {
    this.applicationProvider = provider;
  }

  public static NavigatorFactory create(javax.inject.Provider provider) {
    return new NavigatorFactory(provider);
  }

  public static AppPrefs createNavigator(Application application) {
    return new AppPrefs(application);
  }

  @Override
  public AppPrefs get() {
    return createNavigator((Application) this.applicationProvider.get());
  }
}
