package app.util

import timber.log.Timber
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Regular expression to strip non-numeric characters except digits, decimal point, and minus sign
private val NON_NUMERIC_CHARS = Regex("[^0-9.\\-]")

// Set of truthy string values
private val TRUE_VALUES = setOf("TRUE", "True", "true", "1", "T", "t", "yes", "y", "Y")

// Set of falsy string values
private val FALSE_VALUES = setOf("FALSE", "False", "false", "0", "F", "f", "no", "-1")

fun <T> JSONObject?.getMappedList(
    key: String?,
    op: (JSONObject) -> T
): List<T> {
    // A missing key or a non-array value gives an empty list. findMappedList gives null in those
    // cases.
    return findValueOrDefault(key, emptyList()) { foundKey: String, obj: JSONObject ->
        val resultArray = obj.getJsonArray(foundKey)
        resultArray?.let { array ->
            // Elements that are not JSON objects are skipped
            (0 until array.length()).mapNotNull { index ->
                (array.get(index) as? JSONObject)?.let { item -> op(item) }
            }
        }
    } as List<T>? ?: emptyList()
}

fun JSONObject?.getLong(key: String?, def: Long): Long {
    return findValueOrDefault(key, def) { foundKey: String, obj: JSONObject ->
        val value = obj.get(foundKey)
        when (value) {
            is String -> {
                // Remove all non-numeric characters except decimal point and minus
                val cleanedString = value.replace(NON_NUMERIC_CHARS, "")
                // Stripping keeps digits, '.' and '-', so "$1,234" becomes "1234". "12.5" and
                // "3-4" fail toLongOrNull and give def.
                cleanedString.toLongOrNull()
            }
            is Number -> value.toLong()
            else -> null
        }
    } as Long
}

fun <T> JSONObject?.getObjectMap(
    key: String?,
    converter: (String, JSONObject) -> T?
): Map<String, T> {
    // The result is filled as a side effect, and findValueOrDefault's return is ignored. A missing
    // key, a non-object value or an unparseable string all leave the map empty. Insertion order
    // follows keys().
    val map: MutableMap<String, T> = LinkedHashMap()
    findValueOrDefault(key, emptyMap<String, Any?>()) { foundKey: String, obj: JSONObject ->
        val jsonObject = when (val value = obj.get(foundKey)) {
            is JSONObject -> {
                value
            }
            is String -> {
                // A string value is parsed as JSON. Malformed text throws, and findValueOrDefault
                // catches it, leaving the map empty.
                JSONObject(value)
            }
            else -> {
                null
            }
        }
        jsonObject?.keys()?.let { keys ->
            for (objectKey in keys) {
                // Each entry is guarded on its own, so one converter failure drops only that key.
                // Null results are left out.
                try {
                    val data = converter(objectKey, jsonObject)
                    if (data != null) {
                        map[objectKey] = data
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    return map
}

fun JSONObject?.getObject(key: String?): JSONObject {
    // A missing key or a non-object value gives a fresh empty JSONObject, never null.
    return findValueOrDefault(key, JSONObject()) { foundKey: String, obj: JSONObject ->
        obj.getJSONObject(foundKey)
    } as JSONObject
}

fun <T> JSONObject?.getConverted(
    key: String?,
    converter: (JSONObject) -> T?
): T? =
    findValue(key) { target, obj ->
        if (!obj.isNull(target)) {
            // An explicit JSON null gives null without calling converter. A non-object value
            // throws here and ends in null.
            val v = obj.getJSONObject(target)
            converter(v)
        } else {
            null
        }
    }

fun JSONObject?.findMappedList(
    key: String?,
    op: (JSONObject) -> Any?
): List<Any>? {
    return findValue(key) { foundKey: String, obj: JSONObject ->
        val array = obj.getJsonArray(foundKey)
        array?.let { jsonArray ->
            // Elements that are not JSON objects are skipped
            (0 until jsonArray.length()).mapNotNull { index ->
                (jsonArray.get(index) as? JSONObject)?.let { item -> op(item) }
            }
        }
    } as List<Any>?
}

fun JSONObject?.getString2(key: String?): String? {
    return findValue(key) { foundKey: String, obj: JSONObject ->
        val value = obj.get(foundKey)
        when {
            // The same rules as getStringOrDefault apply, but an absent or rejected value gives
            // null instead of a default.
            value is String && value.isNotBlank() && !value.equals("null", ignoreCase = true) -> value
            value is Boolean -> value.toString()
            value is Number -> value.toString()
            else -> null
        }
    } as String?
}

/** The name most callers use for [getString2]. */
fun JSONObject?.getStringOrNull(key: String?): String? = getString2(key)

/** Typed [getMappedList]; a missing key gives an empty list. */
@Suppress("UNCHECKED_CAST")
fun <T> JSONObject?.optMapList(key: String?, op: (JSONObject) -> T): List<T> =
    (getMappedList(key, op) ?: emptyList<T>()) as List<T>

fun JSONObject?.getStringOrEmpty(key: String?): String {
    return getStringOrDefault(key, "")
}

fun JSONObject?.getStringOrDefault(
    key: String?,
    defaultVal: String
): String {
    return findValueOrDefault(key, defaultVal) { foundKey: String, obj: JSONObject ->
        val value = obj.get(foundKey)

        when {
            // Blank strings and the literal "null" in any letter case count as absent.
            // JSONObject.NULL also falls through to the default.
            value is String && value.isNotBlank() && !value.equals("null", ignoreCase = true) -> value
            value is Boolean -> value.toString()
            value is Number -> value.toString()
            else -> null
        }
    } as String
}

fun JSONObject?.getStringList(key: String?): List<String> {
    return getStringListOrDefault(key, emptyList())
}

fun JSONObject?.getStringListOrDefault(
    key: String?,
    defaultVal: List<String>
): List<String> {
    // A value that is not an array, and not a string starting with '[', gives defaultVal.
    return findValueOrDefault(key, defaultVal) { foundKey: String, obj: JSONObject ->
        val array = obj.getJsonArray(foundKey)
        array?.toStringList()
    } as List<String>
}

/**
 * Finds a value in a JSONObject based on the provided key.
 * @param key0 The key to find the value for. It can be a specific key or a composite key (e.g., "key1.key2").
 * @param extractor The function to extract the value from the JSONObject based on the key.
 * @return The value found in the JSONObject, or null if not found or an exception occurs.
 */
private fun <T> JSONObject?.findValue(
    key0: String?,
    extractor: (String, JSONObject) -> T?
): T? {
    // A null key becomes "" and a null receiver becomes an empty object, so the lookup still runs
    // and finds nothing. A dotted key walks nested objects: "a.b.c" descends into "a", then "b",
    // then reads "c".
    var key = key0 ?: ""
    var json: JSONObject = this ?: JSONObject()
    return try {
        // The split limit of 2 keeps later dots in split[1] for the next pass. If an intermediate
        // value is not an object, getJSONObject throws and the catch below returns null.
        while (key.contains(".")) {
            // Split the key into current and next parts
            val split = key.split(Regex("\\."), 2)
            // If the current key doesn't exist in the current JSON object, stop searching
            if (!json.has(split[0])) {
                return null
            }
            // Get the next JSON object based on the current key
            json = json.getJSONObject(split[0]) ?: JSONObject()
            // Update the key to the next part
            key = split[1]
        }
        // If the final key exists, evaluate the provided function to get the value
        if (json.has(key)) extractor(key, json) else null
    } catch (e: Exception) {
        // Log any exceptions and return null
        Timber.w(e)
        // Any failure inside the walk or inside extractor gives null rather than propagating.
        null
    }
}

private fun <T> JSONObject?.findValueOrDefault(
    key0: String?,
    defaultValue: T?,
    extractor: (String, JSONObject) -> T?
): T? {
    var key = key0 ?: ""
    var json: JSONObject = this ?: JSONObject()
    // The default comes back when a path segment is missing, when extractor throws, and when it returns
    // null. A key that is present but unconvertible therefore reads the same as an absent one.
    return try {
        while (key.contains(".")) {
            // Split the key into current and next parts
            val split = key.split(Regex("\\."), 2)
            // If the current key doesn't exist in the current JSON object, stop searching
            if (!json.has(split[0])) {
                return defaultValue
            }
            // Get the next JSON object based on the current key
            json = json.getJSONObject(split[0]) ?: JSONObject()
            // Update the key to the next part
            key = split[1]
        }
        // If the final key exists, evaluate the provided function to get the value
        if (json.has(key)) extractor(key, json) ?: defaultValue else defaultValue
    } catch (e: Exception) {
        // Log any exceptions and return defaultValue
        Timber.w(e)
        defaultValue
    }
}

fun JSONObject.getJsonArray(key: String): JSONArray? {
    // Retrieve the value associated with the provided key from the JSONObject
    return when (val dataObj = this.get(key)) {
        is JSONArray -> {
            // If the value is a JSONArray, return it
            dataObj
        }
        is String -> {
            // If the value is a String and starts with '[', parse it as a JSONArray
            if (dataObj.startsWith("[")) {
                // Precondition: the key must exist, because get throws otherwise. A string
                // starting with '[' but malformed throws JSONException out of this function.
                JSONArray(dataObj)
            } else {
                // If the string doesn't represent an array, return null
                null
            }
        }
        else -> {
            // For other data types, return null
            null
        }
    }
}

/**
 * Extension function for JSONObject to get a boolean value mapped by the specified key.
 * If the key is not present or the value cannot be converted to a boolean, the default value is returned.
 *
 * @param key The key to look up the boolean value.
 * @param def The default boolean value to return if the key is not found or the value is null.
 * @return The boolean value associated with the key if present, otherwise the default value.
 */
fun JSONObject?.getBoolean(
    key: String?,
    def: Boolean
): Boolean {
    // Strings in neither set, such as "N" or "maybe", give def. Numbers are truncated before the
    // sign test, so 0.5 and -1 both read false. Any other type, JSONObject.NULL included, gives
    // def.
    return findValueOrDefault(key, def) { foundKey: String, obj: JSONObject ->
        when (val dataObj = obj.get(foundKey)) {
            is String -> when {
                dataObj in TRUE_VALUES -> true
                dataObj in FALSE_VALUES -> false
                else -> null
            }
            is Number -> dataObj.toInt() > 0
            is Boolean -> dataObj
            else -> def
        }
    } as Boolean
}

fun JSONObject?.getIntListOrDefault(
    key: String?,
    defaultVal: List<Int>
): List<Int?> {
    return findValueOrDefault(key, defaultVal) { foundKey: String, obj: JSONObject ->
        val array = obj.getJsonArrayOrEmpty(foundKey)
        // Elements that can't be read as an int are skipped
        (0 until array.length()).mapNotNull { index ->
            try {
                // getInt accepts numbers and numeric strings. The fallback covers what it rejects,
                // and anything left over is dropped. An empty or fully dropped array gives an
                // empty list, not defaultVal.
                array.getInt(index)
            } catch (e: Exception) {
                try {
                    array.getString(index).toInt()
                } catch (ignored: Exception) {
                    null
                }
            }
        }
    } as List<Int?>
}

fun JSONObject?.getDouble(
    key: String?,
    def: Double
): Double {
    return findValueOrDefault(key, def) { foundKey: String, obj: JSONObject ->
        val value = obj.get(foundKey)
        when (value) {
            is String -> {
                // Remove all non-numeric characters except decimal point and minus
                val cleanedString = value.replace(NON_NUMERIC_CHARS, "")
                // "12.5 kg" is stripped to "12.5" and reads as 12.5. A string with two dots or an
                // inner '-' gives def.
                cleanedString.toDoubleOrNull()
            }
            is Number -> value.toDouble()
            else -> null
        }
    } as Double
}

fun JSONObject?.getInt(
    key: String?,
    def: Int
): Int {
    return findValueOrDefault(key, def) { foundKey: String, obj: JSONObject ->
        val value = obj.get(foundKey)
        when (value) {
            is String -> {
                // Remove all non-numeric characters except decimal point and minus
                val cleanedString = value.replace(NON_NUMERIC_CHARS, "")
                // "12.5" and "1-2" survive the stripping but fail toIntOrNull, so they give def.
                // Number values are truncated, so 12.9 reads as 12.
                cleanedString.toIntOrNull()
            }
            is Number -> value.toInt()
            else -> null
        }
    } as Int
}

fun JSONObject?.getIntList(key: String?): List<Int?> {
    return getIntListOrDefault(key, emptyList())
}

fun JSONObject?.getJsonArrayOrEmpty(key: String?): JSONArray {
    return findValueOrDefault(key, JSONArray()) { foundKey: String, obj: JSONObject -> obj.getJsonArray(foundKey) } as JSONArray
}

fun JSONObject?.getDate(key: String?): Date? {
    // A missing or blank value reaches parseDate as "".
    return parseDate(getStringOrEmpty(key))
}

/**
 * Associates the specified object with the given key in the provided JSONObject.
 * The object may be of type Map, Iterable, or Array any other type will be used directly.
 *
 * @param key The key with which the specified object is to be associated.
 * @param obj The object to associate with the key. Can be a Map, Iterable, or Array, any other type will be used directly.
 * @return The JSONObject with the association added.
 */
fun JSONObject.putValue(
    key: String,
    obj: Any?
): JSONObject {
    try {
        // Arrays and Iterables are wrapped in JSONArray and Maps in JSONObject. Anything else is
        // stored as given.
        when (obj) {
            is Array<*> -> this.put(key, JSONArray(obj))  // Handle Array
            is Iterable<*> -> this.put(key, JSONArray(obj))  // Handle Iterable
            is Map<*, *> -> this.put(key, JSONObject(obj))  // Handle Map
            is JSONObject -> this.put(key, obj)  // Handle JSONObject
            else -> this.put(key, obj)
        }
    } catch (e: JSONException) {
        // On a put failure the object is returned without this key.
        Timber.w(e)  // Handle potential exception
    }
    return this
}

/**
 * Converts an Iterable to a JSONArray.
 *
 * @return The JSONArray containing the elements of the Iterable.
 */
fun Iterable<String>.toJsonArray(): JSONArray {
    val array = JSONArray()
    for (value in this) {
        array.put(value)
    }
    return array
}

/**
 * Converts a JSONArray to a List of String, skipping null elements.
 *
 * @return A List containing the String elements of the JSONArray.
 */
fun JSONArray.toStringList(): List<String?> {
    return (0 until this.length()).mapNotNull { index -> if (isNull(index)) null else get(index)?.toString() }
}
