/*
 * Caches Labeled values in an Android LruCache keyed by their label, dropping the least recently
 * used once size is passed; putModel first removes any entry under the same label.
 */
package app.cache

import android.util.LruCache

abstract class ModelCache(size: Int) {
    private val cache: LruCache<String, Labeled>

    init {
        cache = ModelLruCache(size)
    }

    fun getModel(id: String): Labeled? {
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

    fun putModel(value: Labeled?) {
        remove(value?.label)
        // A null value or label stores nothing, which keeps null keys away from LruCache.
        if (value?.label != null) {
            cache.put(value.label, value)
        }
    }

    // Every entry counts as one unit, so the size limit is an entry count.
    private class ModelLruCache(size: Int) : LruCache<String, Labeled>(size) {
        override fun sizeOf(key: String, value: Labeled): Int {
            return weightOf(key, value)
        }

        protected fun weightOf(key: String, value: Labeled): Int {
            return 1
        }
    }
}
