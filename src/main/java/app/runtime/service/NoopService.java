/*
 * Service that always reports enabled and whose shutdown does nothing.
 */
package app.runtime.service;

public final class NoopService implements Service {
   @Override
   public boolean getEnabled() {
      return true;
   }

   @Override
   public void shutdown() {
   }
}
