package app.util

import java.util.Date
import org.json.JSONObject

// The JSON readers of JsonUtilsKt in the form that takes the object as the first argument, as
// the model parsers call them (getStringOrEmpty(json, "name")). Each hands on to the receiver form.

fun getStringOrEmpty(json: JSONObject?, key: String?): String = json.getStringOrEmpty(key)

fun getStringOrDefault(json: JSONObject?, key: String?, defaultVal: String): String =
    json.getStringOrDefault(key, defaultVal)

fun getStringOrNull(json: JSONObject?, key: String?): String? = json.getStringOrNull(key)

fun getString2(json: JSONObject?, key: String?): String? = json.getString2(key)

fun getStringList(json: JSONObject?, key: String?): List<String> = json.getStringList(key)

fun getBoolean(json: JSONObject?, key: String?, def: Boolean): Boolean = json.getBoolean(key, def)

fun getLong(json: JSONObject?, key: String?, def: Long): Long = json.getLong(key, def)

fun getDouble(json: JSONObject?, key: String?, def: Double): Double = json.getDouble(key, def)

fun getDate(json: JSONObject?, key: String?): Date? = json.getDate(key)

fun getObject(json: JSONObject?, key: String?): JSONObject = json.getObject(key)

/** A missing key gives an empty list, as in the receiver form. */
fun <T> getMappedList(json: JSONObject?, key: String?, op: (JSONObject) -> T): List<T> =
    json.optMapList(key, op)

/** A missing key gives null, as in the receiver form. */
@Suppress("UNCHECKED_CAST")
fun <T> findMappedList(json: JSONObject?, key: String?, op: (JSONObject) -> T): List<T>? =
    json.findMappedList(key, op) as List<T>?

/** An explicit JSON null or a missing key gives null, as in the receiver form. */
fun <T> getConverted(json: JSONObject?, key: String?, converter: (JSONObject) -> T?): T? =
    json.getConverted(key, converter)
