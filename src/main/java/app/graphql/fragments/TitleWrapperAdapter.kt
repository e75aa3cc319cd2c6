/*
 * Reads one item by taking its __typename, rewinding, and parsing the whole object again with
 * CardContentItemsFragmentAdapter under its local alias ExpansionCardItemFragmentAdapter. No type
 * check gates the fragment, so every item gets one. The rewind is why DashboardCardAdapter wraps
 * this adapter with obj(true).
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragments.CardContentItemsFragmentAdapter as ExpansionCardItemFragmentAdapter

object TitleWrapperAdapter : Adapter<ExpansionCardFragment.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionCardFragment.Item {
    var typename: String? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val expansionCardItemFragment = ExpansionCardItemFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The typename check runs after the fragment read, so a missing __typename throws
    // NullPointerException only once the fragment adapter has finished.
    typename!!
    return ExpansionCardFragment.Item(typename, expansionCardItemFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionCardFragment.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ExpansionCardItemFragmentAdapter.toJson(writer, customScalarAdapters, value.cardContentItemsFragment)
  }
}
