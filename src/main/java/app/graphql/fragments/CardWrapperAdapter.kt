/*
 * Reads a card title by taking its __typename and then rewinding to parse the same object with
 * TitleFragmentAdapter, for every type with no type check. Writing emits __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardWrapperAdapter : Adapter<ExpansionCardFragment.CardTitle> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionCardFragment.CardTitle {
    var typename: String? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val titleFragment = TitleFragmentAdapter.fromJson(reader, customScalarAdapters)
    // This null check comes after the fragment read, so an object with no __typename still runs
    // TitleFragmentAdapter before throwing NullPointerException.
    typename!!
    return ExpansionCardFragment.CardTitle(typename, titleFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionCardFragment.CardTitle) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TitleFragmentAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
  }
}
