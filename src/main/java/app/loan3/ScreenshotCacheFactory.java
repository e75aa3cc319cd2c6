/*
 * Creates a ScreenshotCache per get() from an Application and an AppPrefs, read from two raw
 * providers in that order and passed to newInstance.
 */
package app.loan3;

import android.app.Application;

import app.nexus.settings.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotCacheFactory implements Factory<ScreenshotCache> {
   private final Provider applicationProvider;
   private final Provider appPrefsProvider;

   public ScreenshotCacheFactory(Provider applicationProvider, Provider appPrefsProvider) {
      this.applicationProvider = applicationProvider;
      this.appPrefsProvider = appPrefsProvider;
   }

   public static ScreenshotCacheFactory create(Provider applicationProvider, Provider appPrefsProvider) {
      return new ScreenshotCacheFactory(applicationProvider, appPrefsProvider);
   }

   public static ScreenshotCache newInstance(Application application, AppPrefs appPrefs) {
      return new ScreenshotCache(application, appPrefs);
   }

   @Override
   public ScreenshotCache get() {
      // A provider bound to the wrong type fails here with ClassCastException; no instance is
      // cached between calls.
      return newInstance((Application)this.applicationProvider.get(), (AppPrefs)this.appPrefsProvider.get());
   }
}
