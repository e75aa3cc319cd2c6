package app.nexus.settings;

public final class ProcessorFactory implements db.c_2 {
  private final kb.a_2 dependencyProvider;

  public ProcessorFactory(kb.a_2 provider) {
    this.dependencyProvider = provider;
  }

  public static ProcessorFactory create(kb.a_2 provider) {
    return new ProcessorFactory(provider);
  }

  public static UserPermissions createProcessor(SessionPrefs sessionPrefs) {
    return new UserPermissions(sessionPrefs);
  }

  /**
   * Each call creates a new UserPermissions; the provider must yield a SessionPrefs or the cast
   * fails.
   */
  @Override
  public UserPermissions get() {
    return createProcessor((SessionPrefs) this.dependencyProvider.get());
  }
}
