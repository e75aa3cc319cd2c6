/*
 * Converts SelectableLOsQuery.Data, which holds an optional servicer_profiles object, between JSON
 * and Kotlin. PageInfoNodesAdapter handles that object's fields. fromJson records the key's value
 * during a loop over the current object's keys, and toJson hands off to writeValue.
 */
package app.graphql.adapter

import app.graphql.SelectableLOsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerProfilesAdapter4 : Adapter<SelectableLOsQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "servicer_profiles",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SelectableLOsQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      SelectableLOsQuery.Data {
    var servicerProfiles: SelectableLOsQuery.Servicer_profiles? = null
    // A second servicer_profiles key would overwrite the first value, and an absent key leaves the
    // field null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> servicerProfiles = Adapters.nullable(Adapters.obj(PageInfoNodesAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SelectableLOsQuery.Data(
      servicer_profiles = servicerProfiles
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SelectableLOsQuery.Data,
  ) {
    // Uses the same key string as RESPONSE_NAMES, so output written here reads back through
    // fromJson.
    writer.name("servicer_profiles")
    Adapters.nullable(Adapters.obj(PageInfoNodesAdapter)).toJson(writer, customScalarAdapters,
        value.servicer_profiles)
  }
}
