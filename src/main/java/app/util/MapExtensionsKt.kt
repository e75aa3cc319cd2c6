package app.util

/**
 * Returns the value for [key] if the [Map] contains it, else [defaultValue].
 */
fun <K, V> Map<K, V>.getOrDefaultValue(key: K, defaultValue: V): V {
    // A key mapped to null returns null, not [defaultValue], because containsKey decides.
    return if (containsKey(key)) getValue(key) else defaultValue
}
