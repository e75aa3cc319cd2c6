/*
 * Reads and writes the chat-channels query's data object, whose only field, channels, is handled
 * by ConnectionAdapter and may be JSON null. A missing key or a null value yields a model with
 * channels = null rather than an exception.
 */
package app.graphql.adapter

import app.graphql.ChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ChannelsDataAdapter : Adapter<ChatChannelsQuery.ChatChannelsData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "channels",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatChannelsQuery.ChatChannelsData {
    var _channels: ChatChannelsQuery.Channels? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null and otherwise hands the object to
        // ConnectionAdapter.
        0 -> _channels = ConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    return ChatChannelsQuery.ChatChannelsData(
      channels = _channels
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatChannelsQuery.ChatChannelsData
  ) {
    writer.name("channels")
    // A null channels value is written as JSON null; the key is never omitted.
    ConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channels)
  }
}
