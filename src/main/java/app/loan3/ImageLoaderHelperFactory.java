/*
 * Builds a new ImageLoaderHelper from the current Application on each get(), through newInstance.
 */
package app.loan3;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoaderHelperFactory implements Factory<ImageLoaderHelper> {
   /**
    * Unlike the raw providers in the neighbouring factories, this one is typed
    * Provider<Application>, so its binding is checked at compile time.
    */
   private final Provider<Application> applicationProvider;

   public ImageLoaderHelperFactory(Provider<Application> applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static ImageLoaderHelperFactory create(Provider<Application> applicationProvider) {
      return new ImageLoaderHelperFactory(applicationProvider);
   }

   public static ImageLoaderHelper newInstance(Application application) {
      return new ImageLoaderHelper(application);
   }

   @Override
   public ImageLoaderHelper get() {
      return newInstance((Application)this.applicationProvider.get());
   }
}
