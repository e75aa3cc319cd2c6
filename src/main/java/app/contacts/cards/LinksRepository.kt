/*
 * Loads, stores and caches contact link data by combining an in-memory LRU cache, a local link
 * database and the gateway service. Reads go through resolveLinks. It returns the cached response
 * unless a full reload is asked for. Otherwise it starts a database read and a server fetch in
 * parallel and picks between them by a stored per-request fetch time. Writes send a request to the
 * gateway, then save the response to the database and the cache under that request. The cache is
 * only a speed-up in front of the database, and resetCache empties both.
 */
package app.contacts.cards

import android.app.Application
import android.util.LruCache
import app.api.ServiceProvider
import app.config.keys.PreferenceGroup
import app.config.keys.StringPreference
import app.contact.ConfigProvider
import app.contact.DeleteLinksRequest
import app.contact.GetLinksRequest
import app.contact.Link
import app.contact.LinksResponse
import app.contact.UpdateLinksRequest
import app.contacts.model.ContactId
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.util.isNetworkAvailable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Suppress("unused")
class LinksRepository constructor(
    private val prefs: AppPrefs,
    private val linksDb: LinkRepository,
    private val serviceProvider: ServiceProvider,
    private val sessionStorage: SessionPrefs,
    private val app: Application
) {
    // --- Cache ---
    private val cache = LinkCache()

    companion object

    // --- Public API ---

    fun resetCache() {
        cache.clear()
        // The database clear is started by subscribing and is not awaited, so the method can
        // return before stored rows are gone while the memory cache is already empty.
        linksDb.clearAsync().subscribe()
    }

    suspend fun saveLinks(contactId: ContactId?, links: List<String>): LinksResponse {
        return withContext(Dispatchers.IO) {
            // The request object also serves as the key for the database row and the cache entry,
            // so a later resolveLinks with an equal key can return this response.
            val request = DeleteLinksRequest(links, contactId, false)
            val response: LinksResponse = serviceProvider.gatewayService.deleteLinks(request)
            linksDb.saveLink(request, response)
            cacheResult(request, response)
            response
        }
    }

    /**
     * forceRefresh is passed as loadLinks' merged flag, which resolveLinks reads as all, so true
     * skips the cache shortcut and prefers the server.
     */
    suspend fun refreshLinks(forceRefresh: Boolean, contactId: ContactId? = null) =
        withContext(Dispatchers.IO) {
            val links: LinksResponse = loadLinks(contactId, forceRefresh)
            return@withContext links.linkTypes
        }

    suspend fun loadLinks(contactId: ContactId? = null, merged: Boolean = false): LinksResponse {
        // A null contact falls back to the contact reference held in session storage.
        val request = GetLinksRequest(contactId ?: sessionStorage.contactRef)
        return resolveLinks(request, merged)
    }

    suspend fun resolveLinks(config: ConfigProvider, all: Boolean): LinksResponse {
        return withContext(Dispatchers.IO) {
            // Get quick access to cache
            val cached: LinksResponse? = cache[config]
            // A cache hit ends the call before any database or network work starts.
            if (!all && cached != null) return@withContext cached
            // Retrieve from database
            val local: Deferred<LinksResponse?> = async {
                val res = linksDb.getLink(config)
                if (res != null) cache.put(config, res)
                res
            }
            // Fetch from server
            val remote: Deferred<LinksResponse?> = async {
                // Without a network the remote branch yields null, so the result falls back to
                // cache, database or an empty response.
                if (!app.isNetworkAvailable()) return@async null
                val echo: LinksResponse = try {
                    val gateway = serviceProvider.gatewayService
                    // get information for request
                    val contactType: String = config.config?.contactType?.key ?: ""
                    val guid: String = config.config?.guid ?: ""
                    val activationCode: String? =
                        prefs.getString(StringPreference.ACTIVATION_CODE)
                    gateway.getLinks(
                        contactType,
                        guid,
                        !config.isReady,
                        activationCode ?: ""
                    )
                } catch (e: Exception) {
                    // Any gateway failure counts as no remote result, so nothing is saved, cached
                    // or timestamped.
                    null
                } ?: return@async null
                // Persist and cache the fetched links, and record when they were fetched
                linksDb.saveLink(config, echo)
                cache.put(config, echo)
                prefs.putPrefixed(PreferenceGroup.LAST_LINKS_UPDATE, config.hashCode().toString(), System.currentTimeMillis().toString())
                echo
            }
            // Prefer the server when forced or when the last update is more than a day old
            val prefKey = config.hashCode().toString()
            val lastUpdate: String? = prefs.getPrefixed(
                PreferenceGroup.LAST_LINKS_UPDATE,
                prefKey
            )
            // True when the stored time is over 86,400,000 ms old or absent; with no stored time,
            // 0 < now - 86,400,000 holds, so the server is preferred.
            val isRecent: Boolean =
                (lastUpdate?.toLong() ?: 0L) < System.currentTimeMillis() - 24 * 60 * 60 * 1000
            if (all || isRecent) {
                // Fallback order: fresh server data, then the earlier cache hit, then the database
                // row, then an empty response.
                return@withContext remote.await() ?: cached ?: local.await() ?: LinksResponse()
            }
            // A database hit wins and cancels the pending fetch; a database miss waits for the
            // server instead.
            local.await()
                ?.also { remote.cancel() } ?: return@withContext remote.await() ?: LinksResponse()
        }
    }

    suspend fun syncLinks(links: List<Link>, _ref: ContactId?): List<Link>? {
        return withContext(Dispatchers.IO) {
            val req = UpdateLinksRequest(links, _ref)
            // The response is stored under the update request and only its links list is returned,
            // which may be null.
            val res: LinksResponse = serviceProvider.gatewayService.createLinks(req)
            linksDb.saveLink(req, res)
            cacheResult(req, res)
            res.links
        }
    }

    // Helper for consistent caching
    private fun cacheResult(config: ConfigProvider, response: LinksResponse) {
        cache.put(config, response)
    }

    private class LinkCache {
        private val store = LruStore()

        operator fun get(config: ConfigProvider): LinksResponse? = store[config]

        fun put(config: ConfigProvider, response: LinksResponse) {
            store.put(config, response)
        }

        fun clear() {
            store.evictAll()
        }

        /**
         * Counting every entry as size 1 caps the cache at five responses, evicting the least
         * recently used.
         */
        private class LruStore : LruCache<ConfigProvider, LinksResponse>(5) {
            override fun sizeOf(key: ConfigProvider, value: LinksResponse): Int = 1
        }
    }
}
