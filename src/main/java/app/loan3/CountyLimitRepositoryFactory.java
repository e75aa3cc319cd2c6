/*
 * Produces a CountyLimitRepository per get() from four providers, resolved left to right as
 * application, appPrefs, sessionPrefs, service and passed straight to newInstance. Nothing is
 * cached here, so any sharing comes from how the providers themselves are bound.
 */
package app.loan3;

import app.nexus.settings.SessionPrefs;
import app.nexus.settings.AppPrefs;

import android.app.Application;

import app.api.ServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountyLimitRepositoryFactory implements Factory<CountyLimitRepository> {
   private final Provider applicationProvider;
   private final Provider appPrefsProvider;
   private final Provider sessionPrefsProvider;
   private final Provider serviceProvider;

   /**
    * Order here is appPrefs before sessionPrefs, the reverse of DrasaViaRepositoryFactory. Both are
    * raw Providers, so a swap compiles and only fails on get().
    */
   public CountyLimitRepositoryFactory(Provider applicationProvider, Provider appPrefsProvider, Provider sessionPrefsProvider, Provider serviceProvider) {
      this.applicationProvider = applicationProvider;
      this.appPrefsProvider = appPrefsProvider;
      this.sessionPrefsProvider = sessionPrefsProvider;
      this.serviceProvider = serviceProvider;
   }

   /**
    * create is a static alias for the constructor and takes the providers in the same order, so
    * the appPrefs-before-sessionPrefs rule applies here too.
    */
   public static CountyLimitRepositoryFactory create(Provider applicationProvider, Provider appPrefsProvider, Provider sessionPrefsProvider, Provider serviceProvider) {
      return new CountyLimitRepositoryFactory(applicationProvider, appPrefsProvider, sessionPrefsProvider, serviceProvider);
   }

   public static CountyLimitRepository newInstance(Application application, AppPrefs appPrefs, SessionPrefs sessionPrefs, ServiceProvider service) {
      return new CountyLimitRepository(application, appPrefs, sessionPrefs, service);
   }

   @Override
   public CountyLimitRepository get() {
      // Each provider's get() runs once per call, in argument order, before the constructor runs;
      // if one throws, the later providers are not asked.
      return newInstance((Application)this.applicationProvider.get(), (AppPrefs)this.appPrefsProvider.get(), (SessionPrefs)this.sessionPrefsProvider.get(), (ServiceProvider)this.serviceProvider.get());
   }
}
