/*
 * Wires six dependencies into a DrasaViaRepository. The constructor stores one provider per
 * dependency, and get() resolves them in the order application, sessionPrefs, appPrefs,
 * loanFilterStore, service, userPermissions. newInstance passes them unchanged to the repository
 * constructor. create is a static equivalent of the constructor, and newInstance can be called
 * directly with ready values when no providers are involved.
 */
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
   /**
    * All six are raw Providers; the casts in get() are where a misbound provider surfaces as
    * ClassCastException.
    */
   private final Provider applicationProvider;
   private final Provider sessionPrefsProvider;
   private final Provider appPrefsProvider;
   private final Provider loanFilterStoreProvider;
   private final Provider serviceProvider;
   private final Provider userPermissionsProvider;

   /**
    * Order here is application, sessionPrefs, appPrefs. CountyLimitRepositoryFactory takes appPrefs
    * before sessionPrefs, and all providers are raw, so mixing the two orders compiles.
    */
   public DrasaViaRepositoryFactory(Provider applicationProvider, Provider sessionPrefsProvider, Provider appPrefsProvider, Provider loanFilterStoreProvider, Provider serviceProvider, Provider userPermissionsProvider) {
      this.applicationProvider = applicationProvider;
      this.sessionPrefsProvider = sessionPrefsProvider;
      this.appPrefsProvider = appPrefsProvider;
      this.loanFilterStoreProvider = loanFilterStoreProvider;
      this.serviceProvider = serviceProvider;
      this.userPermissionsProvider = userPermissionsProvider;
   }

   public static DrasaViaRepositoryFactory create(Provider applicationProvider, Provider sessionPrefsProvider, Provider appPrefsProvider, Provider loanFilterStoreProvider, Provider serviceProvider, Provider userPermissionsProvider) {
      return new DrasaViaRepositoryFactory(applicationProvider, sessionPrefsProvider, appPrefsProvider, loanFilterStoreProvider, serviceProvider, userPermissionsProvider);
   }

   /**
    * Parameter order matches the constructor's, with sessionPrefs before appPrefs, and values go
    * through unchecked, nulls included.
    */
   public static DrasaViaRepository newInstance(Application application, SessionPrefs sessionPrefs, AppPrefs appPrefs, LoanFilterStore loanFilterStore, ServiceProvider service, UserPermissions userPermissions) {
      return new DrasaViaRepository(application, sessionPrefs, appPrefs, loanFilterStore, service, userPermissions);
   }

   @Override
   public DrasaViaRepository get() {
      // get() is called once on each provider, left to right; an exception from any provider stops
      // the rest, and no repository is built.
      return newInstance((Application)this.applicationProvider.get(), (SessionPrefs)this.sessionPrefsProvider.get(), (AppPrefs)this.appPrefsProvider.get(), (LoanFilterStore)this.loanFilterStoreProvider.get(), (ServiceProvider)this.serviceProvider.get(), (UserPermissions)this.userPermissionsProvider.get());
   }
}
