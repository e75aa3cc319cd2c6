package storage

/**
 * A source that hands each value to the callbacks registered on it; flow.callbackFlow turns it
 * into a Flow that registers on collection and unregisters when the collector stops.
 */
interface StorageModule {
    /** Registers callback for every later value; the returned registration removes it again. */
    fun register(callback: (Any?) -> Unit): Registration

    /** One registered callback. */
    fun interface Registration {
        fun unregister()
    }
}
