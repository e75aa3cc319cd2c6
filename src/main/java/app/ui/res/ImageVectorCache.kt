package app.ui.res

import android.content.res.Configuration
import android.content.res.Resources
import java.lang.ref.WeakReference

/**
 * Caches image vectors referenced by the [CacheKey].
 */
class ImageVectorCache {
    /**
     * Values are weak, so an entry can be collected once nothing else holds it; get then returns
     * null.
     */
    private val cache: HashMap<CacheKey, WeakReference<ImageVectorEntry>> = HashMap()

    /**
     * Clears the underlying cache of all image vectors
     */
    fun clear() {
        cache.clear()
    }

    /**
     * Obtain a cache of [ImageVectorEntry] with the provided [CacheKey]
     *
     * @return the cached [ImageVectorEntry] or null if the associated resource has not been loaded
     * or has been garbage collected
     */
    fun get(key: CacheKey): ImageVectorEntry? = cache[key]?.get()

    /**
     * Clears any entries related to a previous target configuration as these will
     * change with the new configuration, as well as entries that have been garbage collected.
     * See [Resources.Theme.getChangingConfigurations]
     */
    fun evictChanged(configChange: Int) {
        // An explicit iterator lets entries be removed mid-loop without a
        // ConcurrentModificationException.
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            val entry = value.get()

            // Drops entries already collected and those whose configFlags share a bit with the
            // change, so they are loaded again instead of reused.
            if (entry == null || Configuration.needNewResources(configChange, entry.configFlags)) {
                iterator.remove()
            }
        }
    }

    /**
     * Puts the [ImageVectorEntry] into the cache with the associated [key].
     */
    fun put(key: CacheKey, imageVector: ImageVectorEntry) {
        // An existing entry for the key is replaced; the caller must keep its own reference for
        // the entry to survive.
        cache[key] = WeakReference(imageVector)
    }

    /**
     * Combination of the [Resources.Theme] and the resource id used to uniquely
     * identify an image vector. Note that a theme can be different based on the configuration in
     * addition to the a resource id.
     * Use this as the key into the [ImageVectorCache] to obtain the cached image vector
     * if it exists.
     */
    class CacheKey(private val theme: Resources.Theme, private val resId: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheKey) return false

            if (theme != other.theme) return false
            if (resId != other.resId) return false

            return true
        }

        /**
         * Built from the same two fields as equals, so equal keys hash alike; theme hash 7 and
         * resId 2 give 219. Overflow wraps silently.
         */
        override fun hashCode(): Int = theme.hashCode() * 31 + resId

        override fun toString(): String =
            "Key(theme=$theme, id=$resId)"
    }

    /**
     * Entry for an image vector that stores the current configuration flags
     * with the image vector being cached.
     * The configuration flags are used as a weak identifier that may be used
     * to identify which images are currently in use when the configuration changes.
     * Note that a theme can be different based on the configuration in addition
     * to the a resource id.
     */
    class ImageVectorEntry(
        val imageVector: androidx.compose.ui.graphics.vector.ImageVector,
        val configFlags: Int
    ) {
        /**
         * Two entries are equal only when both the vector and the configuration flags match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageVectorEntry) return false

            if (imageVector != other.imageVector) return false
            if (configFlags != other.configFlags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageVector.hashCode()
            result = 31 * result + configFlags
            return result
        }

        override fun toString(): String =
            "ImageVectorEntry(imageVector=$imageVector, " +
                "configFlags=$configFlags)"
    }
}
