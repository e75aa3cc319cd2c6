/*
 * Dagger factory that creates a new SessionPrefs from the Application on each get() call;
 * createDependency builds one directly when an Application is already at hand.
 */
package app.nexus.settings;

import android.app.Application;

public final class DependencyFactory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  public DependencyFactory(javax.inject.Provider provider) {
    this.applicationProvider = provider;
  }

  public static DependencyFactory create(javax.inject.Provider provider) {
    return new DependencyFactory(provider);
  }

  public static SessionPrefs createDependency(Application application) {
    return new SessionPrefs(application);
  }

  @Override
  public SessionPrefs get() {
    return createDependency((Application) this.applicationProvider.get());
  }
}
