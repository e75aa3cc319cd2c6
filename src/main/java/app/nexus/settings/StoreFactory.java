/*
 * Dagger factory that builds a new CustomStringsStore on each get() call from the Application and
 * an ApolloClientHolder returned by its providers.
 */
package app.nexus.settings;

import android.app.Application;

import app.network.ApolloClientHolder;

public final class StoreFactory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider settingsProvider;

  public StoreFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
    this.applicationProvider = provider;
    // Must supply an ApolloClientHolder, because get() casts its value to that type before passing
    // it to the store.
    this.settingsProvider = provider2;
  }

  public static StoreFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
    return new StoreFactory(provider, provider2);
  }

  public static CustomStringsStore createStore(Application application,
      ApolloClientHolder apolloClientHolder) {
    return new CustomStringsStore(application, apolloClientHolder);
  }

  @Override
  public CustomStringsStore get() {
    return createStore((Application) this.applicationProvider.get(), (ApolloClientHolder) this.settingsProvider.get());
  }
}
