/*
 * Provides StateStore instances through a lazily created singleton factory; the Holder class is
 * initialised on the first getInstance() call.
 */
package app.loan3;

import dagger.internal.Factory;

public final class StateStoreFactory implements Factory<StateStore> {
   public static StateStoreFactory getInstance() {
      return StateStoreFactory.Holder.INSTANCE;
   }

   public static StateStore newStateStore() {
      return new StateStore();
   }

   @Override
   public StateStore get() {
      // Each get() returns a brand-new, empty store.
      return newStateStore();
   }

   private abstract static class Holder {
      private static final StateStoreFactory INSTANCE = new StateStoreFactory();
   }
}
