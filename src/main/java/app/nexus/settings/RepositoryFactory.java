/*
 * Dagger factory that builds a new ProfileCache on each get() call from the Application and
 * AppPrefs returned by its two providers at that moment.
 */
package app.nexus.settings;

import android.app.Application;

public final class RepositoryFactory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider navigatorProvider;

  public RepositoryFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
    this.applicationProvider = provider;
    // Must supply AppPrefs, because get() casts its value to that type.
    this.navigatorProvider = provider2;
  }

  public static RepositoryFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
    return new RepositoryFactory(provider, provider2);
  }

  public static ProfileCache createRepository(Application application, AppPrefs appPrefs) {
    return new ProfileCache(application, appPrefs);
  }

  @Override
  public ProfileCache get() {
    return createRepository((Application) this.applicationProvider.get(), (AppPrefs) this.navigatorProvider.get());
  }
}
