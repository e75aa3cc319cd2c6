/*
 * Contract for an enabled flag and shutdown, plus a boolean result callback.
 */
package app.runtime.service;

public interface Service {
   boolean getEnabled();

   void shutdown();

   public interface ResultCallback {
      void onResult(boolean result);
   }
}
