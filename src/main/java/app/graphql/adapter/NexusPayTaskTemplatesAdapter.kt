/*
 * Reads and writes the top-level data of NexusPayTaskTemplatesQuery, whose nexusPayTaskTemplates
 * field is required and is handled by FilteredPageAdapter. Unlike the optional fields elsewhere,
 * it passes through obj with no nullable wrapper, and fromJson insists that the key is present.
 */
package app.graphql.adapter

import app.graphql.NexusPayTaskTemplatesQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NexusPayTaskTemplatesAdapter : Adapter<NexusPayTaskTemplatesQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "nexusPayTaskTemplates",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NexusPayTaskTemplatesQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      NexusPayTaskTemplatesQuery.Data {
    // Starts as null only to mark a key not yet seen. The !! below turns that case into a
    // NullPointerException.
    var nexusPayTaskTemplates: NexusPayTaskTemplatesQuery.NexusPayTaskTemplates? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is nexusPayTaskTemplates, and any other result ends the loop.
        0 -> nexusPayTaskTemplates = Adapters.obj(FilteredPageAdapter).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return NexusPayTaskTemplatesQuery.Data(
      nexusPayTaskTemplates = nexusPayTaskTemplates!!
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NexusPayTaskTemplatesQuery.Data,
  ) {
    writer.name("nexusPayTaskTemplates")
    // Writes the key unconditionally, followed by the nested object from FilteredPageAdapter.
    Adapters.obj(FilteredPageAdapter).toJson(writer, customScalarAdapters,
        value.nexusPayTaskTemplates)
  }
}
