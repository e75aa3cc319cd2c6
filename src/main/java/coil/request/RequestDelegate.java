package coil.request;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * assertActive, complete and dispose default to no-ops, so implementers override only what they
 * need. This copy stands where coil-base's own interface does, so its members carry coil's names.
 */
public interface RequestDelegate extends DefaultLifecycleObserver {
   void start();

   default void assertActive() {
   }

   default void complete() {
   }

   default void dispose() {
   }
}
