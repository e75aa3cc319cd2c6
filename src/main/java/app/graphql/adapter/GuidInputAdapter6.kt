/*
 * Serializes the guid variable of GetChannelByGuidQuery; only the write direction is supported.
 */
package app.graphql.adapter

import app.graphql.GetChannelByGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter6 : Adapter<GetChannelByGuidQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChannelByGuidQuery {
        // These values are only sent as variables, so reading them back is refused with an
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByGuidQuery) {
        // Only the key and value are written; beginning and ending the enclosing variables object
        // is left to the caller.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
