package app.nexus.settings;

import app.network.ApolloClientHolder;

public final class ManagerFactory implements db.c_2 {
  private final kb.a_2 dataProvider;

  private final kb.a_2 processorProvider;

  private final kb.a_2 navigatorProvider;

  public ManagerFactory(kb.a_2 provider, kb.a_2 provider2, kb.a_2 provider3) {
    this.dataProvider = provider;
    this.processorProvider = provider2;
    this.navigatorProvider = provider3;
  }

  public static ManagerFactory create(kb.a_2 provider, kb.a_2 provider2, kb.a_2 provider3) {
    return new ManagerFactory(provider, provider2, provider3);
  }

  public static SettingsSyncer createManager(ApolloClientHolder apolloClientHolder, SessionPrefs sessionPrefs,
      UserPermissions userPermissions) {
    return new SettingsSyncer(apolloClientHolder, sessionPrefs, userPermissions);
  }

  /**
   * Each call builds a new SettingsSyncer. Field names don't match the casts: dataProvider yields
   * ApolloClientHolder, processorProvider SessionPrefs, navigatorProvider UserPermissions.
   */
  @Override
  public SettingsSyncer get() {
    return createManager((ApolloClientHolder) this.dataProvider.get(), (SessionPrefs) this.processorProvider.get(), (UserPermissions) this.navigatorProvider.get());
  }
}
