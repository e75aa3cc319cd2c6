/*
 * Serializes GetContactsByContextQuery's two context identifiers as input variables; the adapter
 * can write them but never parses them.
 */
package app.graphql.adapter

import app.graphql.GetContactsByContextQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContextInputAdapter: Adapter<GetContactsByContextQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetContactsByContextQuery {
        // Always throws, because this adapter only describes a request input and no response is
        // ever decoded with it.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetContactsByContextQuery
    ) {
        // Both keys are written with the non-null StringAdapter, and no beginObject call appears
        // here, so the enclosing object is opened and closed by the caller.
        writer.name("contextGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.contextGuid)

        writer.name("contextType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contextType)
    }
}
