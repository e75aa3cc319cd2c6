/*
 * Caches any non-null value in an Android LruCache by string id, dropping the least recently used
 * once size is passed; getValue returns null for a missing id.
 */
package app.cache

import android.util.LruCache

abstract class ObjectCache(size: Int) {
    private val cache: ObjectLruCache

    init {
        cache = ObjectLruCache(size)
    }

    fun getValue(id: String): Any? {
        return cache[id]
    }

    fun remove(id: String?) {
        if (id != null) {
            cache.remove(id)
        }
    }

    fun evictAll() {
        cache.evictAll()
    }

    fun put(id: String?, value: Any?) {
        // Removing first means put(id, null) clears the old entry, acting like remove(id).
        remove(id)
        if (value != null && id != null) {
            cache.put(id, value)
        }
    }

    // Every entry counts as one unit, so the size limit is an entry count.
    private class ObjectLruCache(size: Int) : LruCache<String, Any>(size) {
        override fun sizeOf(key: String, value: Any): Int {
            return weightOf(key, value)
        }

        protected fun weightOf(key: String, value: Any?): Int {
            return 1
        }
    }
}
