package app.nexus.settings;

import android.app.Application;

import app.network.ApolloClientHolder;

public final class StoreFactory implements db.c_2 {
  private final kb.a_2 applicationProvider;

  private final kb.a_2 settingsProvider;

  public StoreFactory(kb.a_2 provider, kb.a_2 provider2) {
    this.applicationProvider = provider;
    this.settingsProvider = provider2;
  }

  public static StoreFactory create(kb.a_2 provider, kb.a_2 provider2) {
    return new StoreFactory(provider, provider2);
  }

  public static CustomStringsStore createStore(Application application,
      ApolloClientHolder apolloClientHolder) {
    return new CustomStringsStore(application, apolloClientHolder);
  }

  /**
   * Each call builds a new CustomStringsStore. settingsProvider must yield an ApolloClientHolder,
   * or the cast fails here.
   */
  @Override
  public CustomStringsStore get() {
    return createStore((Application) this.applicationProvider.get(), (ApolloClientHolder) this.settingsProvider.get());
  }
}
