/*
 * Writes the ausFindingGuid variable of AusFindingQuery as one JSON name and string value. The
 * adapter only serializes; fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.AusFindingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AusFindingGuidAdapter : Adapter<AusFindingQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AusFindingQuery {
        // Parsing this variables type from JSON is not supported, so every call fails here with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingQuery,
    ) {
        // This only adds one name/value pair to an object the caller has already opened; no
        // beginObject or endObject happens here.
        writer.name("ausFindingGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ausFindingGuid)
    }
}
