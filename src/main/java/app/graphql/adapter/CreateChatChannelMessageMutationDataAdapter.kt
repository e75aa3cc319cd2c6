package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation.ChannelMessage
import app.graphql.CreateChatChannelMessageMutation.CreateChannelMessage
import app.graphql.CreateChatChannelMessageMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of CreateChatChannelMessageMutation: createChannelMessage, which may be null. */
object CreateChatChannelMessageMutationDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("createChannelMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var created: CreateChannelMessage? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      created = ChannelMessageResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(created)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("createChannelMessage")
    ChannelMessageResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createChannelMessage)
  }
}

/** channelMessage, buffered as TypenameWithDetailsAdapter reads it twice. */
private object ChannelMessageResultAdapter : Adapter<CreateChannelMessage> {
  private val RESPONSE_NAMES = listOf("channelMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChannelMessage {
    var message: ChannelMessage? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      message = TypenameWithDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
    }
    return CreateChannelMessage(message!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChannelMessage) {
    writer.name("channelMessage")
    TypenameWithDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.channelMessage)
  }
}
