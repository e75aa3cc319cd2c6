/*
 * Builds a new LoanFilterStore from the AppPrefs provider on each get(); two calls yield two
 * separate stores.
 */
package app.loan3;

import app.nexus.settings.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanFilterStoreFactory implements Factory<LoanFilterStore> {
   private final Provider appPrefsProvider;

   public LoanFilterStoreFactory(Provider appPrefsProvider) {
      this.appPrefsProvider = appPrefsProvider;
   }

   public static LoanFilterStoreFactory create(Provider appPrefsProvider) {
      return new LoanFilterStoreFactory(appPrefsProvider);
   }

   public static LoanFilterStore newInstance(AppPrefs appPrefs) {
      return new LoanFilterStore(appPrefs);
   }

   @Override
   public LoanFilterStore get() {
      // The raw provider's value is cast to AppPrefs, so a misbound provider throws
      // ClassCastException here.
      return newInstance((AppPrefs)this.appPrefsProvider.get());
   }
}
