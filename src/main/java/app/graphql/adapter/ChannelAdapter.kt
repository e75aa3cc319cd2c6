/*
 * Converts GetChannelByGuidQuery data between JSON and Kotlin. The data holds one optional channel
 * field, and ChannelAdapterRef handles the channel object in both directions. fromJson reads the
 * same key that writeValue writes, so output from toJson can be read back by fromJson.
 */
package app.graphql.adapter

import app.graphql.GetChannelByGuidQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelAdapter : Adapter<GetChannelByGuidQuery.Data> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelByGuidQuery.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChannelByGuidQuery.Data {
    var channel: GetChannelByGuidQuery.Channel? = null
    while (true) {
      // Index 0 means "channel". Any other result from selectName, including the end of the
      // object, ends the loop, and a channel key that never appears leaves channel null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            channel = Adapters.nullable(ChannelAdapterRef, true).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return GetChannelByGuidQuery.Data(
        channel = channel
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChannelByGuidQuery.Data
  ) {
    writer.name("channel")
    Adapters.nullable(ChannelAdapterRef, true).toJson(writer, customScalarAdapters,
        value.channel)
  }

  private val RESPONSE_NAMES: List<String> = listOf("channel")
}
