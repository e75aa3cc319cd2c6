/*
 * Serializes the partner search query's id as a single string field; this object only writes and
 * never reads.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [ShareFlowSacSearchForPartnerQuery].
 */
object IdInputAdapter : Adapter<ShareFlowSacSearchForPartnerQuery> {
    /**
     * Always throws IllegalStateException, so this type can only be written and is never decoded
     * from a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShareFlowSacSearchForPartnerQuery = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSacSearchForPartnerQuery,
    ) {
        // Writes only a name/value pair, so the caller must already have opened the enclosing JSON
        // object.
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
