/*
 * Keeps up to maxPoolSize released objects in a fixed array used as a stack: release pushes onto
 * the end, and acquire pops the most recently released object.
 */
package util.pool

import androidx.core.util.Pools.Pool

public open class SimplePool(maxPoolSize: Int) : Pool<Any> {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    /**
     * Slots 0 until size hold pooled objects, and higher slots stay null.
     */
    private val pool: Array<Any?> = arrayOfNulls(maxPoolSize)

    private var size: Int = 0

    private fun isInPool(instance: Any): Boolean {
        // An identity check, linear in the pool size.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * @see [Pool.acquire]
     */
    public override fun acquire(): Any? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot drops the pool's reference to the object being handed out.
            pool[lastPooledIndex] = null
            size--
            instance
        } else null
    }

    /**
     * @see [Pool.release]
     */
    public override fun release(instance: Any): Boolean {
        // Releasing the same instance twice throws. A full pool returns false and does not keep
        // the instance.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }
}
