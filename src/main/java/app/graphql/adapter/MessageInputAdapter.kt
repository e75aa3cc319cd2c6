package app.graphql.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.Optional
import apollo.StringAdapter
import apollo.list
import apollo.nullable
import apollo.present
import json.JsonReader
import json.JsonWriter
import app.graphql.CreateChatChannelMessageMutation

/**
 * Serialization only: these mutation variables are written and never read back.
 */
object MessageInputAdapter : Adapter<CreateChatChannelMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChatChannelMessageMutation {
    // Reading is rejected because this type only appears as input.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChatChannelMessageMutation
  ) {
    writer.name("channelGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    writer.name("messageGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageGuid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    // An absent value leaves the key out entirely. A present null still writes "attachments" with
    // a JSON null.
    if (value.attachments is Optional.Present) {
      writer.name("attachments")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.attachments)
    }
  }
}
