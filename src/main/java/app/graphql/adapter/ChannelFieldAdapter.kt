/*
 * Converts the response data of GetChannelByChatUserGuidsQuery between JSON and its Data object,
 * which holds one nullable channel. Reading and writing both pass the channel through
 * TypenameSummaryFragmentAdapter, wrapped by obj(true) and nullable(), so the key and the adapter
 * chain match in both directions.
 */
package app.graphql.adapter

import app.graphql.GetChannelByChatUserGuidsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelFieldAdapter : Adapter<GetChannelByChatUserGuidsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelByChatUserGuidsQuery.Data {
        var channel: GetChannelByChatUserGuidsQuery.Channel? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                // The true passed to obj buffers the object first, which lets the inner adapter
                // read the same fields more than once.
                0 -> channel = TypenameSummaryFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetChannelByChatUserGuidsQuery.Data(channel = channel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByChatUserGuidsQuery.Data) {
        writer.name("channel")
        TypenameSummaryFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
    }

    private val NAMES: List<String> = listOf("channel")
}
