/*
 * Supplies a new LoanRepository per get() from six providers, resolved in the order application,
 * customStringsStore, service, loanRepository2, statsLogger, userPermissions and passed to
 * newInstance in that order. LoanRepository here is this package's own type, while loanRepository2
 * is the separate app.loans2.LoanRepository2 dependency that it receives.
 */
package app.loan3;

import android.app.Application;

import app.loans2.LoanRepository2;

import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.UserPermissions;

import app.api.ServiceProvider;

import app.stats.StatsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanRepositoryFactory implements Factory<LoanRepository> {
   /**
    * Raw providers, so only the casts in get() check types; keep the field, constructor and create
    * orders in step.
    */
   private final Provider applicationProvider;
   private final Provider customStringsStoreProvider;
   private final Provider serviceProvider;
   private final Provider loanRepository2Provider;
   private final Provider statsLoggerProvider;
   private final Provider userPermissionsProvider;

   public LoanRepositoryFactory(Provider applicationProvider, Provider customStringsStoreProvider, Provider serviceProvider, Provider loanRepository2Provider, Provider statsLoggerProvider, Provider userPermissionsProvider) {
      this.applicationProvider = applicationProvider;
      this.customStringsStoreProvider = customStringsStoreProvider;
      this.serviceProvider = serviceProvider;
      this.loanRepository2Provider = loanRepository2Provider;
      this.statsLoggerProvider = statsLoggerProvider;
      this.userPermissionsProvider = userPermissionsProvider;
   }

   public static LoanRepositoryFactory create(Provider applicationProvider, Provider customStringsStoreProvider, Provider serviceProvider, Provider loanRepository2Provider, Provider statsLoggerProvider, Provider userPermissionsProvider) {
      return new LoanRepositoryFactory(applicationProvider, customStringsStoreProvider, serviceProvider, loanRepository2Provider, statsLoggerProvider, userPermissionsProvider);
   }

   /**
    * Values go to the constructor as given, without null checks; callers that already hold the six
    * values can skip the providers entirely.
    */
   public static LoanRepository newInstance(Application application, CustomStringsStore customStringsStore, ServiceProvider service, LoanRepository2 loanRepository2, StatsLogger statsLogger, UserPermissions userPermissions) {
      return new LoanRepository(application, customStringsStore, service, loanRepository2, statsLogger, userPermissions);
   }

   @Override
   public LoanRepository get() {
      // Each provider is called exactly once per get(), left to right, and an exception from one
      // aborts the build before later providers are touched.
      return newInstance((Application)this.applicationProvider.get(), (CustomStringsStore)this.customStringsStoreProvider.get(), (ServiceProvider)this.serviceProvider.get(), (LoanRepository2)this.loanRepository2Provider.get(), (StatsLogger)this.statsLoggerProvider.get(), (UserPermissions)this.userPermissionsProvider.get());
   }
}
