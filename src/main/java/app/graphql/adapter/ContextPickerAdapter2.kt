/*
 * Converts BorrowerContextPickerQuery's Data to and from JSON, reading contextPicker as a list of
 * objects through CardSectionAdapter.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextPickerQuery.ContextPicker
import app.graphql.BorrowerContextPickerQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Response of BorrowerContextPickerQuery: the contextPicker list. Each entry is buffered, as
 * CardSectionAdapter reads it once per fragment.
 */
object ContextPickerAdapter2 : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("contextPicker")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var contextPicker: List<ContextPicker>? = null
    // Reads while selectName returns 0; a repeated contextPicker key replaces the earlier list.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj(true) buffers each entry, and toJson uses the same flag.
      contextPicker = CardSectionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
    }
    // contextPicker is required: if the key never appears, the !! throws NullPointerException.
    return Data(contextPicker!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("contextPicker")
    CardSectionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.contextPicker)
  }
}
