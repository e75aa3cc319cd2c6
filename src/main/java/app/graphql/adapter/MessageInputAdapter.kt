/*
 * Writes the variables of CreateChatChannelMessageMutation: the three required strings every time,
 * then attachments only when it is Optional.Present. fromJson throws, so this adapter only writes.
 * Keys come out in a fixed order: channelGuid, messageGuid, message, then attachments when it is
 * present.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import A3.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.CreateChatChannelMessageMutation

object MessageInputAdapter : Adapter<CreateChatChannelMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChatChannelMessageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChatChannelMessageMutation
  ) {
    // This method adds pairs without opening or closing an object, so the caller must already have
    // opened the enclosing object.
    writer.name("channelGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    writer.name("messageGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageGuid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    // An Absent attachments leaves its key out. A Present value goes through a nullable
    // list-of-strings adapter, so it may be written as null or as a list of strings.
    if (value.attachments is Optional.Present) {
      writer.name("attachments")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.attachments)
    }
  }
}
