/*
 * Shared JSON request and response converters, all using one UTF-8 JSON media type.
 */
package app.network2

import okhttp3.RequestBody
import retrofit2.Converter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

abstract class RequestBodies {
    companion object {
        val jsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

        // Copies the top-level entries of a JSONObject into a map without converting nested values
        private val jsonObjectMapper: (JSONObject) -> Map<String, Any?> = { json ->
            val map = mutableMapOf<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = json[key]
            }
            map
        }

        /**
         * Parses the body into a top-level map, yielding null rather than throwing when the body
         * is missing or cannot be parsed.
         */
        val jsonObjectBodyConverter = jsonResponseConverter(jsonObjectMapper)

        /**
         * Only Map values are accepted, and anything else fails the cast.
         */
        val mapBodyConverter = Converter<Any?, RequestBody> { value ->
            JSONObject(value as Map<*, *>).toString().toRequestBody(jsonMediaType)
        }

        /**
         * The string is sent unchanged under the JSON media type, so the caller must pass text
         * that is already JSON.
         */
        val stringBodyConverter = Converter<Any?, RequestBody> { value ->
            (value as String).toRequestBody(jsonMediaType)
        }
    }
}
