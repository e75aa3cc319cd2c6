/*
 * Converts an expansion card object to and from JSON with five fields, delegating the title to
 * CardWrapperAdapter and each list element to TitleWrapperAdapter. Both delegates rewind the
 * reader, so they are wrapped with obj(true), which gives them a buffered object they can go back
 * over. Only __typename is required; the other four fields stay null when absent or null in the
 * JSON.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DashboardCardAdapter : Adapter<ExpansionCardFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "cardTitle", "items", "footerAction", "footerText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionCardFragment {
    var typename: String? = null
    var cardTitle: ExpansionCardFragment.CardTitle? = null
    var items: List<ExpansionCardFragment.Item>? = null
    var footerAction: String? = null
    var footerText: String? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null for cardTitle is turned into a null CardTitle by nullable() without calling
        // the delegate.
        1 -> cardTitle =
            CardWrapperAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // A null items array gives a null list, but list() has no nullable() inside it, so each
        // element must be a non-null object.
        2 -> items =
            TitleWrapperAdapter.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> footerAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> footerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws NullPointerException here; passing the check also lets the
    // constructor take a non-null String.
    typename!!
    return ExpansionCardFragment(typename, cardTitle, items, footerAction, footerText)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionCardFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("cardTitle")
    CardWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cardTitle)
    writer.name("items")
    TitleWrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    writer.name("footerAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.footerAction)
    writer.name("footerText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.footerText)
  }
}
