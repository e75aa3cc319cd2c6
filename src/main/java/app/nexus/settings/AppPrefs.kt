/*
 * Typed settings store over BasePrefs: each enum key carries its raw key and default, and every
 * getter and setter forwards to a BasePrefs raw accessor. Values in a PreferenceGroup are stored
 * under keys built from the group prefix, and each built key is also recorded in that group's key
 * set, which is how clearPrefix later finds and removes them. clearAll wipes every group, then
 * every enum entry not flagged keepAcrossSessions.
 */
package app.nexus.settings

import android.app.Application
import app.config.keys.BooleanPreference
import app.config.keys.IntPreference
import app.config.keys.LongPreference
import app.config.keys.PrefEntry
import app.config.keys.PreferenceGroup
import app.config.keys.PreferenceKeySet
import app.config.keys.StringPreference
import java.util.UUID

@Suppress("TooManyFunctions")
class AppPrefs(
    application: Application
) : BasePrefs(
    application
) {
    fun getBoolean(key: BooleanPreference) = getRawBoolean(key.key, key.defaultValue)
    fun putBoolean(key: BooleanPreference, value: Boolean) = putRawBoolean(key.key, value)

    fun getInt(key: IntPreference) = getRawInt(key.key, key.defaultValue)
    fun putInt(key: IntPreference, value: Int) = putRawInt(key.key, value)

    fun getLong(key: LongPreference) = getRawLong(key.key, key.defaultValue)
    fun putLong(key: LongPreference, value: Long) = putRawLong(key.key, value)

    /**
     * Falls back to the key's default only when nothing is stored, so a stored empty string is
     * returned as is.
     */
    fun getString(key: StringPreference) = getRawString(key.key) ?: key.defaultValue
    fun putString(key: StringPreference, value: String?) {
        // A null value, or an empty string for a key that disallows empty, deletes the entry
        // instead, so the next getString yields the default. For example, "" under a key with
        // allowEmpty false is removed.
        if (value == null || (value.isEmpty() && !key.allowEmpty)) {
            remove(key.key)
        } else {
            putRawString(key.key, value)
        }
    }

    /** The name of the environment that the app talks to (ENV), or "" when none is stored. */
    fun environment(): String = getString(StringPreference.ENV) ?: ""

    fun getPrefixed(prefix: PreferenceGroup, key: String) = getRawString(prefix.buildKey(key))
    fun putPrefixed(prefix: PreferenceGroup, key: String, value: String?) {
        if (value == null) {
            remove(prefix.buildKey(key))
        } else {
            // The built key is recorded first so clearPrefix can find it later. The set ignores a
            // key that is already present.
            addToSet(prefix.keyValuesSet, prefix.buildKey(key))
            putRawString(prefix.buildKey(key), value)
        }
    }
    fun clearPrefix(prefix: PreferenceGroup) {
        getSet(prefix.keyValuesSet).forEach {
            remove(it)
        }
    }

    fun getSet(key: PreferenceKeySet) = getRawSet(key.key)
    fun putSet(key: PreferenceKeySet, value: Set<String>) = putRawSet(key.key, value)

    /**
     * Reads the whole set, copies it into a mutable set, changes one entry and writes the whole
     * set back.
     */
    fun addToSet(key: PreferenceKeySet, value: String) {
        putSet(key, getSet(key).toMutableSet().apply { add(value) })
    }
    fun removeFromSet(key: PreferenceKeySet, value: String) {
        putSet(key, getSet(key).toMutableSet().apply { remove(value) })
    }

    fun getOrCreateDeviceId(): String {
        val key = StringPreference.DEVICE_ID
        var id = getString(key)
        // A missing or blank id is replaced by a random UUID and stored, so later calls return
        // that same id.
        if (id.isNullOrBlank()) {
            id = UUID.randomUUID().toString()
            putString(key, id)
        }
        return id
    }

    operator fun contains(key: PrefEntry) = containsKey(key.key)

    fun clearAll() {
        // Groups are cleared before the key sets are removed below, because clearPrefix reads
        // those sets to find the keys it must delete.
        PreferenceGroup.values().forEach {
            clearPrefix(it)
        }

        LongPreference.values().removeNotKept()
        IntPreference.values().removeNotKept()
        StringPreference.values().removeNotKept()
        PreferenceKeySet.values().removeNotKept()
        BooleanPreference.values().removeNotKept()
    }

    /**
     * Entries flagged keepAcrossSessions survive a clear.
     */
    private fun Array<out PrefEntry>.removeNotKept() {
        filterNot {
            it.keepAcrossSessions
        }.map {
            it.key
        }.forEach {
            remove(it)
        }
    }
}
