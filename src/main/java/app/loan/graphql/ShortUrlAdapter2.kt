/*
 * Maps the default code object, an id plus an optional short URL, between JSON and the DefaultCode
 * model. Reader and writer must already be positioned inside the object.
 */
package app.loan.graphql

import app.loan.graphql.ShareFlowServicerProfile.DefaultCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShortUrlAdapter2 : Adapter<DefaultCode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultCode {
        var id: String? = null
        var shortUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // short_url may be absent or null, and in either case shortUrl stays null.
                1 -> shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"id":"c1","short_url":null} gives DefaultCode("c1", null). Without an id,
        // !! throws.
        return DefaultCode(id!!, shortUrl)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultCode) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("short_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.short_url)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "short_url")
}
