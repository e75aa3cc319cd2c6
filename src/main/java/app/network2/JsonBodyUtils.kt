package app.network2

import retrofit2.Converter
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Creates a converter for extracting specific values from a JSON
 * object response.
 *
 * Returns null when the body is missing or cannot be parsed.
 *
 * # Example usage:
 *
 * ```
 * val converter = jsonResponseConverter { json ->
 *   json["data"] as? String
 * }
 * ```
 */
fun <T> jsonResponseConverter(op: (JSONObject) -> T): Converter<ResponseBody, T?> =
    Converter<ResponseBody, T?> { response ->
        parseResponse(op, response)
    }

/** The response converter that reads a model with [op]: the same as jsonResponseConverter(op). */
fun <T> fromJsonResponse(op: (JSONObject) -> T): Converter<ResponseBody, T?> = jsonResponseConverter(op)

/**
 * The response converter of this decoder: jsonResponseConverter(decoder), called on the decoder.
 */
@JvmName("jsonResponseConverterOf")
fun <T> ((JSONObject) -> T).jsonResponseConverter(): Converter<ResponseBody, T?> = jsonResponseConverter(this)

/**
 * The response converter of this decoder, made on first use.
 */
fun <T> ((JSONObject) -> T).toLazyConverter(): Lazy<Converter<ResponseBody, T?>> =
    lazy { jsonResponseConverter(this) }

private fun <T> parseResponse(
    op: (JSONObject) -> T,
    body: ResponseBody?
): T? {
    if (body == null) return null

    return try {
        // string() reads and closes the body, so it can be consumed only once. Parse errors and
        // exceptions thrown by op are printed and become null.
        val json = JSONObject(body.string())
        op.invoke(json)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Given an operation for converting a value to a Map,
 * constructs a converter that serializes that Map as
 * a JSON request body.
 */
fun <T> mapRequestConverter(op: (T) -> Any?): Converter<T, RequestBody> = Converter<T, RequestBody> { value ->
    mapToRequestBody(
        op = op,
        value = value
    )
}

private fun <T> mapToRequestBody(
    op: (T) -> Any?,
    value: T
): RequestBody {
    // The cast throws if op returns anything but a Map, and this is not caught here.
    val resultMap = op(value) as Map<*, *>
    // An unserializable map becomes an empty string, so the request is sent with an empty body
    // rather than failing.
    return resultMap.mapToJsonString().toRequestBody(RequestBodies.jsonMediaType)
}

/**
 * Given an operation for converting a value to a JSONObject,
 * constructs a converter that serializes that JSONObject as
 * a JSON request body.
 */
fun jsonObjectRequestConverter(op: (Any?) -> Any?): Converter<Any?, RequestBody> =
    Converter<Any?, RequestBody> { value ->
        jsonObjectToRequestBody(op = op, value = value)
    }

private fun jsonObjectToRequestBody(
    op: (Any?) -> Any?,
    value: Any?
): RequestBody {
    val resultJson = op(value) as JSONObject

    // An indent of zero gives compact single-line JSON.
    return resultJson.toString(0).toRequestBody(RequestBodies.jsonMediaType)
}

/**
 * Converts a Map to a JSON string, or an empty string if it
 * cannot be serialized.
 */
fun Map<*, *>.mapToJsonString(): String {
    return try {
        val jsonObject = JSONObject(this)
        jsonObject.toString(0)
    } catch (e: JSONException) {
        ""
    }
}

fun JSONArray.jsonArrayToList(): List<Any?> {
    // Nested arrays and objects become lists and maps recursively. Other values, including
    // JSONObject.NULL, are kept as returned by get.
    return (0 until length()).map { i ->
        when (val value = get(i)) {
            is JSONArray -> value.jsonArrayToList()
            is JSONObject -> value.jsonObjectToMap()
            else -> value
        }
    }
}

@Throws(JSONException::class)
fun JSONObject.jsonObjectToMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    // Entries are added in the order keys() yields them, and nested values are converted as in
    // jsonArrayToList.
    for (key in keys()) {
        val value = get(key)
        result[key] = when (value) {
            is JSONArray -> value.jsonArrayToList()
            is JSONObject -> value.jsonObjectToMap()
            else -> value
        }
    }
    return result
}

/** The same helpers, called as JsonBodyUtils.name(...). */
object JsonBodyUtils {
    fun <T> jsonResponseConverter(op: (JSONObject) -> T) = app.network2.jsonResponseConverter(op)
    fun <T> mapRequestConverter(op: (T) -> Any?) = app.network2.mapRequestConverter(op)
    fun mapToJsonString(map: Map<*, *>) = map.mapToJsonString()
    fun jsonArrayToList(array: JSONArray) = array.jsonArrayToList()
    fun jsonObjectToMap(json: JSONObject) = json.jsonObjectToMap()
}
