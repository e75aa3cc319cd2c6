/*
 * Supplies AppShortcuts objects to a Dagger graph. The constructor stores the three providers, and
 * each get() pulls an Application, a UserPermissions and a StatsLogger from them in that order and
 * hands them to newInstance, which calls the constructor. Every get() builds a new AppShortcuts.
 */
package app.loan3;

import android.app.Application;

import app.nexus.settings.UserPermissions;

import app.stats.StatsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppShortcutsFactory implements Factory<AppShortcuts> {
   /**
    * The providers are raw, so the casts in get() are the only type check; a provider bound to the
    * wrong type fails there with ClassCastException.
    */
   private final Provider applicationProvider;
   private final Provider userPermissionsProvider;
   private final Provider statsLoggerProvider;

   public AppShortcutsFactory(Provider applicationProvider, Provider userPermissionsProvider, Provider statsLoggerProvider) {
      this.applicationProvider = applicationProvider;
      this.userPermissionsProvider = userPermissionsProvider;
      this.statsLoggerProvider = statsLoggerProvider;
   }

   public static AppShortcutsFactory create(Provider applicationProvider, Provider userPermissionsProvider, Provider statsLoggerProvider) {
      return new AppShortcutsFactory(applicationProvider, userPermissionsProvider, statsLoggerProvider);
   }

   public static AppShortcuts newInstance(Application application, UserPermissions userPermissions, StatsLogger statsLogger) {
      return new AppShortcuts(application, userPermissions, statsLogger);
   }

   @Override
   public AppShortcuts get() {
      return newInstance((Application)this.applicationProvider.get(), (UserPermissions)this.userPermissionsProvider.get(), (StatsLogger)this.statsLoggerProvider.get());
   }
}
