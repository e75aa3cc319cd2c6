/*
 * Reads and writes the create-message mutation's data, which holds one possibly null
 * createChannelMessage object. Both directions hand that object to ChannelMessageDataAdapter. The
 * obj() wrapper gives the object its own JSON braces, and nullable() maps a JSON null to a Kotlin
 * null.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation.CreateChannelMessage
import app.graphql.CreateChatChannelMessageMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CreateChannelMessageAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createChannelMessage")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _createChannelMessage: CreateChannelMessage? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the field is absent from the response, _createChannelMessage stays null and Data gets
        // null, just as with an explicit null.
        0 -> _createChannelMessage = ChannelMessageDataAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      createChannelMessage = _createChannelMessage,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("createChannelMessage")
    // Writing uses the same wrapped chain, so a null message is written as JSON null rather than
    // omitted.
    ChannelMessageDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.createChannelMessage)
  }
}
