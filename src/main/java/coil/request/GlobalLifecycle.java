/*
 * A singleton Lifecycle with no stored observers or state transitions. b always reports RESUMED,
 * and a immediately calls the observer's f, A and e with a shared owner. That owner's getLifecycle
 * returns INSTANCE, so callbacks see this same object. Because nothing is recorded, adding the
 * same observer twice runs its callbacks twice.
 */
package coil.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycle extends Lifecycle {
   public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
   private static final GlobalLifecycle.GlobalLifecycleOwner observer = new GlobalLifecycle.GlobalLifecycleOwner();

   private GlobalLifecycle() {
   }

   // Observers are driven straight to the resumed state and never removed.
   @Override
   public void a(LifecycleObserver observer) {
      // Only DefaultLifecycleObserver callbacks can be invoked directly here. Any other observer
      // type throws IllegalArgumentException, with the observer's own string in the message.
      if (observer instanceof DefaultLifecycleObserver) {
         DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver)observer;
         GlobalLifecycle.GlobalLifecycleOwner owner = this.observer;
         defaultObserver.f(owner);
         defaultObserver.A(owner);
         defaultObserver.e(owner);
      } else {
         StringBuilder message = new StringBuilder();
         message.append(observer);
         message.append(" must implement androidx.lifecycle.DefaultLifecycleObserver.");
         throw new IllegalArgumentException(message.toString().toString());
      }
   }

   @Override
   public Lifecycle.State b() {
      return Lifecycle.State.RESUMED;
   }

   @Override
   public void d(LifecycleObserver observer) {
   }

   @Override
   public String toString() {
      return "coil.request.GlobalLifecycle";
   }

   private static final class GlobalLifecycleOwner implements LifecycleOwner {
      @Override
      public GlobalLifecycle getLifecycle() {
         return GlobalLifecycle.INSTANCE;
      }
   }
}
