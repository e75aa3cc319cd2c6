/*
 * Converts the create-channel-message mutation's payload between JSON and its Kotlin model. Both
 * directions hand the nested channelMessage object to TypenameWithDetailsAdapter under the same
 * key, so output written by toJson can be read back by fromJson.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation as CreateChannelMessageMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object ChannelMessageDataAdapter : Adapter<CreateChannelMessageMutation.CreateChannelMessage> {
  /**
   * The position of each name is the number matched in fromJson, so adding a name also needs a
   * matching when branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "channelMessage",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateChannelMessageMutation.CreateChannelMessage {
    var _channelMessage: CreateChannelMessageMutation.ChannelMessage? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true argument makes obj buffer the whole nested object before the inner adapter
        // reads it.
        0 -> _channelMessage = TypenameWithDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    // channelMessage is required, so !! throws a NullPointerException when the key never appeared.
    return CreateChannelMessageMutation.CreateChannelMessage(
      channelMessage = _channelMessage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChannelMessageMutation.CreateChannelMessage
  ) {
    writer.name("channelMessage")
    TypenameWithDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.channelMessage)
  }
}
