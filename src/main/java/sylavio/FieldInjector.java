package sylavio;

import app.nexus.settings.AppPrefs;

public abstract class FieldInjector {
  /**
   * Assigns the field directly, so SylaVioViewModel.prefs must stay non-private.
   */
  public static void injectPrefs(SylaVioViewModel instance, AppPrefs prefs) {
    instance.prefs = prefs;
  }
}
