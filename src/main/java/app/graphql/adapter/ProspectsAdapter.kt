/*
 * Converts ProspectsQuery.Data to and from JSON. Its single prospects key holds an object that
 * ProspectAdapter decodes and encodes, and a response without that key yields Data with prospects
 * left null.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProspectsAdapter : Adapter<ProspectsQuery.Data> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProspectsQuery.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProspectsQuery.Data {
    var prospects: ProspectsQuery.Prospects? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ProspectAdapter is wrapped in Adapters.obj before Adapters.nullable, unlike the nested
        // adapters in ChannelAdapter and EdgeAdapter. writeValue uses the same wrapping, so both
        // directions agree.
        0 ->
            prospects = Adapters.nullable(Adapters.obj(ProspectAdapter)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return ProspectsQuery.Data(
        prospects = prospects
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProspectsQuery.Data
  ) {
    writer.name("prospects")
    Adapters.nullable(Adapters.obj(ProspectAdapter)).toJson(writer, customScalarAdapters,
        value.prospects)
  }

  /**
   * Only "prospects" is listed, so selectName yields 0 for that key and fromJson stops on any
   * other result.
   */
  private val RESPONSE_NAMES: List<String> = listOf("prospects")
}
