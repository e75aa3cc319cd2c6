/*
 * Wraps one private SharedPreferences file in typed getters and setters, each setter opening an
 * editor and applying it, which updates memory at once and writes to disk in the background. The
 * file is the explicit name, else the fields class's simple name, else a common default, so
 * objects built with the same fields class share one file.
 */
package app.nexus.settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * A SharedPreferences file of the app: the named one, else one per fields class (e.g.
 * SessionFields for the session), else the app's common file.
 */
open class BasePrefs(
    protected val application: Application,
    fields: Class<*>? = null,
    prefsName: String = fields?.simpleName ?: "sn_app_prefs",
) {
    /**
     * E.g. SessionFields::class.java with no name opens 'SessionFields'; neither argument opens
     * 'sn_app_prefs'.
     */
    private val prefs: SharedPreferences = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun contains(key: String) = prefs.contains(key)
    fun containsKey(key: String) = prefs.contains(key)
    /**
     * All keys go through one editor and one apply, so they vanish together.
     */
    fun remove(vararg keys: String) = prefs.edit().apply { keys.forEach { remove(it) } }.apply()

    /** Clears the whole file. */
    fun invalidate() = prefs.edit().clear().apply()

    fun getRawString(key: String): String? = prefs.getString(key, null)
    /**
     * A null value removes the key, as SharedPreferences does for putString with null.
     */
    fun putRawString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getStringOrDefault(key: String, default: String): String = prefs.getString(key, null) ?: default
    fun putString(key: String, value: String?) = putRawString(key, value)

    fun getRawBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)
    fun putRawBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = putRawBoolean(key, value)

    fun getRawInt(key: String, default: Int) = prefs.getInt(key, default)
    fun putRawInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getInt(key: String, default: Int) = getRawInt(key, default)
    /**
     * getInt alone can't tell a stored 0 from a missing key, so presence is checked first.
     */
    fun getIntOrNull(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null
    fun putInt(key: String, value: Int) = putRawInt(key, value)

    fun getRawLong(key: String, default: Long) = prefs.getLong(key, default)
    fun putRawLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun getLong(key: String, default: Long) = getRawLong(key, default)
    fun putLong(key: String, value: Long) = putRawLong(key, value)

    /**
     * A missing key yields an empty set, never null.
     */
    fun getRawSet(key: String): Set<String> = prefs.getStringSet(key, null) ?: emptySet()
    fun putRawSet(key: String, value: Set<String>) = prefs.edit().putStringSet(key, value).apply()

    /** Writes each entry by its type in one commit; a null value removes its key. */
    fun putRawMap(values: Map<String, Any?>) {
        val editor = prefs.edit()
        for ((key, value) in values) {
            when (value) {
                // Cases are tried in order; anything else, such as a Double 1.5, is stored as the
                // string '1.5', and set elements are stored by toString.
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
                else -> editor.putString(key, value.toString())
            }
        }
        editor.apply()
    }

    /**
     * A missing key reads as 0.
     */
    protected open fun getSessionInt(key: String): Int = prefs.getInt(key, 0)

    /** True when every key is stored, and those stored as flags are set. */
    protected open fun hasKeys(vararg keys: String): Boolean =
        keys.all { key -> prefs.contains(key) && prefs.all[key] != false }
}
