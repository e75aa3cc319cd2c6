/*
 * Creates an EncryptedImageStore per get() from three providers resolved in the order
 * openCVLoaderUtil, application, statsLogger, the same order that newInstance and the constructor
 * take.
 */
package app.loan3;

import android.app.Application;

import app.imaging.OpenCVLoaderUtil;

import app.stats.StatsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedImageStoreFactory implements Factory<EncryptedImageStore> {
   /**
    * openCVLoaderUtil comes first here, unlike the factories that lead with application; every
    * provider is raw, so a mix-up compiles and only fails on the cast in get().
    */
   private final Provider openCVLoaderUtilProvider;
   private final Provider applicationProvider;
   private final Provider statsLoggerProvider;

   public EncryptedImageStoreFactory(Provider openCVLoaderUtilProvider, Provider applicationProvider, Provider statsLoggerProvider) {
      this.openCVLoaderUtilProvider = openCVLoaderUtilProvider;
      this.applicationProvider = applicationProvider;
      this.statsLoggerProvider = statsLoggerProvider;
   }

   public static EncryptedImageStoreFactory create(Provider openCVLoaderUtilProvider, Provider applicationProvider, Provider statsLoggerProvider) {
      return new EncryptedImageStoreFactory(openCVLoaderUtilProvider, applicationProvider, statsLoggerProvider);
   }

   public static EncryptedImageStore newInstance(OpenCVLoaderUtil openCVLoaderUtil, Application application, StatsLogger statsLogger) {
      return new EncryptedImageStore(openCVLoaderUtil, application, statsLogger);
   }

   @Override
   public EncryptedImageStore get() {
      // No caching: two get() calls build two stores.
      return newInstance((OpenCVLoaderUtil)this.openCVLoaderUtilProvider.get(), (Application)this.applicationProvider.get(), (StatsLogger)this.statsLoggerProvider.get());
   }
}
