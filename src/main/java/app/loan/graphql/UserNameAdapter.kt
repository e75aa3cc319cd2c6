/*
 * Converts between JSON and a link-type record whose only field is an optional name.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserNameAdapter : Adapter<WebLinksFragment.LinkType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WebLinksFragment.LinkType {
    var name: String? = null
    while (true) {
      // Only index 0, the name key, is stored; any other selectName result ends the loop, so a
      // missing name leaves the record's name null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WebLinksFragment.LinkType(
      name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WebLinksFragment.LinkType,
  ) {
    writer.name("name")
    // A null name is still written, as JSON null, so the key is always present.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES: List<String> = listOf("name")
}
