/*
 * Serialises the variables of CreateOrUpdateChatChannelReadMutation into JSON. It works only in
 * that direction, since fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

public object ChannelInputAdapter : Adapter<CreateOrUpdateChatChannelReadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrUpdateChatChannelReadMutation) {
    // channelGuid is required and is always written first, before any optional field.
    writer.name("channelGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGuid)
    // An Absent timestamp leaves the key out of the JSON entirely, so no timestamp variable is
    // sent at all. Only a Present wrapper reaches the write below.
    if (value.timestamp is Optional.Present) {
      writer.name("timestamp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timestamp)
    }
  }
}
