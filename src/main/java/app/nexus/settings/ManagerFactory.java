/*
 * Dagger factory that assembles a SettingsSyncer from an ApolloClientHolder, SessionPrefs and
 * UserPermissions, asking each provider again on every get() call.
 */
package app.nexus.settings;

import app.network.ApolloClientHolder;

public final class ManagerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dataProvider;

  private final javax.inject.Provider processorProvider;

  private final javax.inject.Provider navigatorProvider;

  /**
   * Order matters: get() casts the first provider's value to ApolloClientHolder, the second to
   * SessionPrefs and the third to UserPermissions, so passing them in another order fails at
   * runtime.
   */
  public ManagerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
    this.dataProvider = provider;
    this.processorProvider = provider2;
    this.navigatorProvider = provider3;
  }

  public static ManagerFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
    return new ManagerFactory(provider, provider2, provider3);
  }

  public static SettingsSyncer createManager(ApolloClientHolder apolloClientHolder, SessionPrefs sessionPrefs,
      UserPermissions userPermissions) {
    return new SettingsSyncer(apolloClientHolder, sessionPrefs, userPermissions);
  }

  @Override
  public SettingsSyncer get() {
    return createManager((ApolloClientHolder) this.dataProvider.get(), (SessionPrefs) this.processorProvider.get(), (UserPermissions) this.navigatorProvider.get());
  }
}
