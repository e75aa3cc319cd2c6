/*
 * Makes SimplePool's acquire and release mutually exclusive across threads by running each under
 * one private lock.
 */
package util.pool

public open class SynchronizedPool(maxPoolSize: Int) :
    SimplePool(maxPoolSize = maxPoolSize) {

    /**
     * The lock is private, so outside code cannot synchronize on it.
     */
    private val lock = Any()

    /**
     * @see [Pool.acquire]
     */
    public override fun acquire(): Any? {
        synchronized(lock = lock) {
            return super.acquire()
        }
    }

    /**
     * @see [Pool.release]
     */
    public override fun release(instance: Any): Boolean {
        synchronized(lock = lock) {
            return super.release(instance)
        }
    }
}
