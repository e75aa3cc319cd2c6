/*
 * Reads and writes the CreateOrUpdateChannelRead result, whose single optional key "channelRead"
 * goes through UpdatedAtAdapter wrapped as nullable. fromJson and toJsonChannelRead both rely on
 * that same key name.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelReadAdapter :
    Adapter<CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead {
      var channelRead: CreateOrUpdateChatChannelReadMutation.ChannelRead? = null

      while (true) {
        // "channelRead" is index 0, the only entry in RESPONSE_NAMES, and any other result ends
        // the loop. If the key is absent, channelRead stays null and the result is still built.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channelRead = Adapters.nullable(Adapters.obj(UpdatedAtAdapter)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead(
          channelRead = channelRead
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead,
    ) {
      toJsonChannelRead(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "channelRead"
    )

    /**
     * Emits one pair with no surrounding start or end of object. The key name is always written,
     * whatever channelRead holds.
     */
    fun toJsonChannelRead(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead,
    ) {
      writer.name("channelRead")
      Adapters.nullable(Adapters.obj(UpdatedAtAdapter)).toJson(writer, customScalarAdapters, value.channelRead)
    }
  }
