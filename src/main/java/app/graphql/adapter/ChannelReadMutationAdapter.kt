/*
 * Decodes and encodes the data object of CreateOrUpdateChatChannelReadMutation, whose only field
 * createOrUpdateChannelRead is a nested object handled by ChannelReadAdapter. Both directions wrap
 * that adapter with obj().nullable(), so the result object may be null.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChannelRead
import app.graphql.CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChatChannelReadData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelReadMutationAdapter: Adapter<CreateOrUpdateChatChannelReadData> {
  private val RESPONSE_NAMES = listOf(
    "createOrUpdateChannelRead"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    CreateOrUpdateChatChannelReadData {
      var createOrUpdateChannelRead: CreateOrUpdateChannelRead? = null
      // Any selectName result other than 0 ends the loop. If the field never appeared, the data
      // object is still built and holds null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createOrUpdateChannelRead =
            ChannelReadAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      return CreateOrUpdateChatChannelReadData(
        createOrUpdateChannelRead = createOrUpdateChannelRead
      )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateOrUpdateChatChannelReadData
      ) {
        // The field name is written before delegating, so the nested adapter only emits the value,
        // either null or an object.
        writer.name("createOrUpdateChannelRead")
        ChannelReadAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.createOrUpdateChannelRead)
        }
      }
