/*
 * Maps the top-level data of GetChatMessagesQuery to and from JSON through its single key,
 * "channel". The object under that key is handed to GuidMessagesAdapter, and obj() with nullable()
 * lets the key hold either an object or JSON null.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelAdapter2 : Adapter<GetChatMessagesQuery.Data> {
  private val RESPONSE_FIELDS = listOf(
    "channel"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMessagesQuery.Data {
    var _channel: GetChatMessagesQuery.Channel? = null

    while(true) {
      // Index 0 is "channel". Any other result breaks the loop, so a response without that key
      // yields channel = null.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _channel = GuidMessagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatMessagesQuery.Data(
      channel = _channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMessagesQuery.Data) {
    writer.name("channel")
    GuidMessagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
