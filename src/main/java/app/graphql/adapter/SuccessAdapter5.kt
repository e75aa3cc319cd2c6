/*
 * Reads and writes the mark-all-as-read result, an object holding one optional success flag.
 * fromJson reads keys until the object ends and keeps the last success value. toJson writes the
 * flag under the same key.
 */
package app.graphql.adapter

import app.graphql.MarkAllAsRead
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter5 : Adapter<MarkAllAsRead> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllAsRead {
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The flag is not required: a response without success, or with a null value, yields
        // MarkAllAsRead(success = null).
        return MarkAllAsRead(
            success = success
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MarkAllAsRead
    ) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

  private val RESPONSE_NAMES: List<String> = listOf("success")
}
