/*
 * Maps the data root of ObProductSearchMutation, whose only field ob_product_search is a nullable
 * nested object, to and from JSON. The nested value is handled by SearchResultsAdapter wrapped in
 * obj() and nullable() in both directions. fromJson stops as soon as selectName returns anything
 * other than 0, and writeValue writes only the key and value, leaving the braces to the caller.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation.Data
import app.graphql.ObProductSearchMutation.ObProductSearch
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductSearchAdapter : Adapter<Data> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "ob_product_search"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Stays null when the key is absent.
    var obProductSearch: ObProductSearch? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       obProductSearch = SearchResultsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return Data(
    obProductSearch
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data,
  ) {
        writer.name("ob_product_search")
        SearchResultsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.obProductSearch)
  }
}
