/*
 * Wraps a single UserPermissions provider so that each get() builds a fresh
 * DashboardActivityResolver from that provider's current value, via newInstance.
 */
package app.loan3;

import app.nexus.settings.UserPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardActivityResolverFactory implements Factory<DashboardActivityResolver> {
   private final Provider userPermissionsProvider;

   public DashboardActivityResolverFactory(Provider userPermissionsProvider) {
      this.userPermissionsProvider = userPermissionsProvider;
   }

   public static DashboardActivityResolverFactory create(Provider userPermissionsProvider) {
      return new DashboardActivityResolverFactory(userPermissionsProvider);
   }

   public static DashboardActivityResolver newInstance(UserPermissions userPermissions) {
      return new DashboardActivityResolver(userPermissions);
   }

   @Override
   public DashboardActivityResolver get() {
      // The provider is raw, so a binding of the wrong type fails here with ClassCastException
      // rather than at compile time.
      return newInstance((UserPermissions)this.userPermissionsProvider.get());
   }
}
