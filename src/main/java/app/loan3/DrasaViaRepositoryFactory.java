package app.loan3;

import app.nexus.settings.SessionPrefs;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.UserPermissions;

import android.app.Application;

import app.api.ServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DrasaViaRepository per get(). Whether the injected LoanFilterStore is shared
 * depends on how its provider is bound, not on this class.
 */
public final class DrasaViaRepositoryFactory implements Factory<DrasaViaRepository> {
   private final Provider applicationProvider;
   private final Provider agent2Provider;
   private final Provider appPrefsProvider;
   private final Provider loanFilterStoreProvider;
   private final Provider serviceProvider;
   private final Provider userPermissionsProvider;

   /**
    * Order here is application, agent2, appPrefs. CountyLimitRepositoryFactory takes appPrefs
    * before agent2, and all providers are raw, so mixing the two orders compiles.
    */
   public DrasaViaRepositoryFactory(Provider applicationProvider, Provider agent2Provider, Provider appPrefsProvider, Provider loanFilterStoreProvider, Provider serviceProvider, Provider userPermissionsProvider) {
      this.applicationProvider = applicationProvider;
      this.agent2Provider = agent2Provider;
      this.appPrefsProvider = appPrefsProvider;
      this.loanFilterStoreProvider = loanFilterStoreProvider;
      this.serviceProvider = serviceProvider;
      this.userPermissionsProvider = userPermissionsProvider;
   }

   public static DrasaViaRepositoryFactory create(Provider applicationProvider, Provider agent2Provider, Provider appPrefsProvider, Provider loanFilterStoreProvider, Provider serviceProvider, Provider userPermissionsProvider) {
      return new DrasaViaRepositoryFactory(applicationProvider, agent2Provider, appPrefsProvider, loanFilterStoreProvider, serviceProvider, userPermissionsProvider);
   }

   public static DrasaViaRepository newInstance(Application application, SessionPrefs agent2, AppPrefs appPrefs, LoanFilterStore loanFilterStore, ServiceProvider service, UserPermissions userPermissions) {
      return new DrasaViaRepository(application, agent2, appPrefs, loanFilterStore, service, userPermissions);
   }

   @Override
   public DrasaViaRepository get() {
      // The casts fail with ClassCastException if any provider is bound to another type. Each of
      // the six is resolved on every call.
      return newInstance((Application)this.applicationProvider.get(), (SessionPrefs)this.agent2Provider.get(), (AppPrefs)this.appPrefsProvider.get(), (LoanFilterStore)this.loanFilterStoreProvider.get(), (ServiceProvider)this.serviceProvider.get(), (UserPermissions)this.userPermissionsProvider.get());
   }
}
