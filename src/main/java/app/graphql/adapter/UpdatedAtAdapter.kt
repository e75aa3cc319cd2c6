/*
 * Converts the channelRead result of CreateOrUpdateChatChannelReadMutation, whose one field,
 * updatedAt, is a Date. The Date adapter is not fixed here. It is looked up in
 * customScalarAdapters under DateTimeScalars.type on each read and write, so both directions use
 * whatever adapter is registered for that scalar.
 */
package app.graphql.adapter

import app.graphql.CreateOrUpdateChatChannelReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.DateTimeScalars

object UpdatedAtAdapter : Adapter<CreateOrUpdateChatChannelReadMutation.ChannelRead> {
  private val responseNames: List<String> = listOf("updatedAt")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrUpdateChatChannelReadMutation.ChannelRead {
    var updatedAt: Date? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // A JSON null becomes null through nullable() without reaching the scalar adapter. A
        // missing key also leaves updatedAt null.
        0 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateOrUpdateChatChannelReadMutation.ChannelRead(
      updatedAt = updatedAt,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOrUpdateChatChannelReadMutation.ChannelRead,
  ) {
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
