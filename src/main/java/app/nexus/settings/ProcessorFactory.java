/*
 * Dagger factory that creates UserPermissions over SessionPrefs; get() asks the provider for
 * SessionPrefs each time, so whether instances are shared depends on how that provider is scoped.
 */
package app.nexus.settings;

public final class ProcessorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dependencyProvider;

  public ProcessorFactory(javax.inject.Provider provider) {
    this.dependencyProvider = provider;
  }

  public static ProcessorFactory create(javax.inject.Provider provider) {
    return new ProcessorFactory(provider);
  }

  public static UserPermissions createProcessor(SessionPrefs sessionPrefs) {
    return new UserPermissions(sessionPrefs);
  }

  @Override
  public UserPermissions get() {
    return createProcessor((SessionPrefs) this.dependencyProvider.get());
  }
}
