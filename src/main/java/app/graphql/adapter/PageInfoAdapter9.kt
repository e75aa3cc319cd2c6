/*
 * Translates ChatChannelsQuery.PageInfo, an end cursor plus a hasNextPage flag, between JSON and
 * the model. fromJson accepts the two keys in either order, and toJson always writes both.
 */
package app.graphql.adapter

import app.graphql.ChatChannelsQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter9 : Adapter<ChatChannelsQuery.PageInfo> {
    private val RESPONSE_KEYS = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatChannelsQuery.PageInfo {
        // endCursor may be absent or JSON null without causing an error.
        var endCursor: String? = null
        // hasNextPage is required. Its !! throws if the key never appears, so a response lacking
        // it fails the whole parse.
        var hasNextPage: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> endCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return ChatChannelsQuery.PageInfo(
                    endCursor = endCursor,
                    hasNextPage = hasNextPage!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatChannelsQuery.PageInfo) {
        // Both keys are written even when endCursor is null, in which case it appears as JSON
        // null.
        writer.name("endCursor")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
