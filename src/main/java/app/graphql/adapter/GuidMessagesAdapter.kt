/*
 * Converts a chat channel between JSON and GetChatMessagesQuery.Channel. fromJson collects guid
 * and an optional messages object and hands messages to MessagesAdapter through a buffered,
 * null-tolerant wrapper. toJson writes both keys back through the same wrapper, so reading and
 * writing match.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object GuidMessagesAdapter : Adapter<GetChatMessagesQuery.Channel> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "messages"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatMessagesQuery.Channel {
    var guid: String? = null
    // messages stays null both when its key is missing and when its value is JSON null.
    var messages: GetChatMessagesQuery.Messages? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object before MessagesAdapter reads it. nullable()
        // turns a JSON null into a null Messages.
        1 -> messages = MessagesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid is required; a channel without it fails at guid!! with NullPointerException.
    return GetChatMessagesQuery.Channel(
      guid = guid!!,
      messages = messages
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatMessagesQuery.Channel
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("messages")
    // A null messages value is written as JSON null, so the key always appears in the output.
    MessagesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.messages)
  }
}
