/*
 * Caches profiles in two tiers: an in-memory LRU holding at most three profiles by code, and JSON
 * copies in the CACHED_PROFILE group of AppPrefs. Persisted copies are tagged with the app's
 * version code, and loadProfile ignores them once that version changes. A null code, or a code
 * equal to the device id, maps to the empty key.
 */
package app.nexus.settings

import android.app.Application
import android.util.LruCache
import app.config.keys.PreferenceGroup
import app.config.keys.PreferenceKeySet
import app.config.keys.StringPreference
import app.contacts.profile.LoProfile
import app.network2.mapToJsonString
import org.json.JSONObject

class ProfileCache constructor(
    private val application: Application,
    private val prefs: AppPrefs
) {
    private val appVersion by lazy {
        application.packageManager.getPackageInfo(application.packageName, 0).longVersionCode.toString()
    }
    private val profilesCache = ProfileLruCache()

    fun clear() {
        profilesCache.evictAll()
        prefs.clearPrefix(PreferenceGroup.CACHED_PROFILE)
    }

    fun getCached(code: String): LoProfile? = profilesCache[code]

    fun loadProfile(code: String?): LoProfile? {
        // Also returns null when nothing was ever saved, since no version is stored then.
        if (appVersion != prefs.getString(StringPreference.PROFILE_VERSION)) return null

        val key = when (code) {
            null -> ""
            prefs.getOrCreateDeviceId() -> ""
            else -> code
        }

        val json = prefs.getPrefixed(PreferenceGroup.CACHED_PROFILE, key)
        // A blank stored value yields null, and malformed JSON makes the JSONObject constructor
        // throw.
        return if (!json.isNullOrBlank()) LoProfile.jsonFactory(JSONObject(json)) else null
    }

    fun putCached(code: String, profile: LoProfile) {
        profilesCache.put(code, profile)
    }

    fun saveProfile(code: String?, profile: LoProfile?) {
        val key = when (code) {
            null -> ""
            prefs.getOrCreateDeviceId() -> ""
            else -> code
        }

        if (profile != null) {
            prefs.putString(StringPreference.PROFILE_VERSION, appVersion)
            prefs.putPrefixed(PreferenceGroup.CACHED_PROFILE, key, profile.toJsonMap().mapToJsonString())
            // The empty key used for this device is not listed in CACHED_PROFILE_KEYS.
            if (!key.isNullOrBlank()) prefs.addToSet(PreferenceKeySet.CACHED_PROFILE_KEYS, key)
        } else {
            prefs.putPrefixed(PreferenceGroup.CACHED_PROFILE, key, null)
            if (!key.isNullOrBlank()) prefs.removeFromSet(PreferenceKeySet.CACHED_PROFILE_KEYS, key)
        }
    }

    private class ProfileLruCache : LruCache<String, LoProfile>(3) {
        /**
         * Every entry counts as 1, so the capacity of 3 means three profiles.
         */
        override fun sizeOf(key: String, value: LoProfile): Int = 1
    }
}
