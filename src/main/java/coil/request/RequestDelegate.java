package coil.request;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * verifyAttached and dispose default to no-ops, so implementers override only what they need.
 */
public interface RequestDelegate extends DefaultLifecycleObserver {
   void start();

   default void verifyAttached() {
   }

   default void dispose() {
   }
}
