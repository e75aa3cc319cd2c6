package app.listeners;

public interface Listener {

    // No-op default implementations of the listener callbacks.
    public abstract class Defaults {
        /**
         * Each callback body is empty; calling any of them has no effect.
         */
        public static void onDestroy(Listener listener) {
        }

        public static void onStart(Listener listener) {
        }

        public static void onStop(Listener listener) {
        }
    }
}
