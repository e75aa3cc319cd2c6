/*
 * Creates a new AssignmentRepository on every get() by asking four providers for their values, in
 * the order application, service, compactSize, scannerUtils, and passing them to newInstance.
 * create and the constructor do the same thing, and newInstance lets a caller build the repository
 * from values it already holds, without providers.
 */
package app.loan3;

import android.app.Application;

import com.ralmetia.scanner.utils.ScannerUtils;

import app.api.ServiceProvider;

import app.cache.CompactSize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentRepositoryFactory implements Factory<AssignmentRepository> {
   /**
    * Raw providers: a wrong binding still compiles and only fails with ClassCastException when
    * get() casts its result.
    */
   private final Provider applicationProvider;
   private final Provider serviceProvider;
   private final Provider compactSizeProvider;
   private final Provider scannerUtilsProvider;

   public AssignmentRepositoryFactory(Provider applicationProvider, Provider serviceProvider, Provider compactSizeProvider, Provider scannerUtilsProvider) {
      this.applicationProvider = applicationProvider;
      this.serviceProvider = serviceProvider;
      this.compactSizeProvider = compactSizeProvider;
      this.scannerUtilsProvider = scannerUtilsProvider;
   }

   public static AssignmentRepositoryFactory create(Provider applicationProvider, Provider serviceProvider, Provider compactSizeProvider, Provider scannerUtilsProvider) {
      return new AssignmentRepositoryFactory(applicationProvider, serviceProvider, compactSizeProvider, scannerUtilsProvider);
   }

   /**
    * Argument order must match the AssignmentRepository constructor; newInstance does no checks,
    * so nulls pass straight through.
    */
   public static AssignmentRepository newInstance(Application application, ServiceProvider service, CompactSize compactSize, ScannerUtils scannerUtils) {
      return new AssignmentRepository(application, service, compactSize, scannerUtils);
   }

   @Override
   public AssignmentRepository get() {
      return newInstance((Application)this.applicationProvider.get(), (ServiceProvider)this.serviceProvider.get(), (CompactSize)this.compactSizeProvider.get(), (ScannerUtils)this.scannerUtilsProvider.get());
   }
}
