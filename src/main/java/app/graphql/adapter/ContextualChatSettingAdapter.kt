/*
 * Maps the enable-chat mutation's data between JSON and EnableChatData. The JSON key
 * enable_contextual_chat is stored in the Kotlin property enableChat, so the two names differ and
 * must be changed together. ChannelResultAdapter reads and writes the nested result object, and
 * null is accepted in both directions.
 */
package app.graphql.adapter

import app.graphql.EnableChatMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContextualChatSettingAdapter : Adapter<EnableChatMutation.EnableChatData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "enable_contextual_chat",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableChatMutation.EnableChatData {
    var _enableChat: EnableChatMutation.EnableContextualChat? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // selectName returns 0 only for enable_contextual_chat, and any other result leaves the
        // loop.
        0 -> _enableChat = ChannelResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    return EnableChatMutation.EnableChatData(
      enableChat = _enableChat
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnableChatMutation.EnableChatData
  ) {
    writer.name("enable_contextual_chat")
    ChannelResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.enableChat)
  }
}
