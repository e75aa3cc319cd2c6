/*
 * Converts the Data of the recent-contacts query, which has one nullable recent_contacts object
 * handled by PagedNodesAdapter4 inside obj() and nullable(). Here obj() uses its default
 * unbuffered form, unlike the obj(true) calls elsewhere, so the inner adapter reads straight from
 * the stream.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.Data
import app.graphql.GetRecentContactsQuery.RecentContacts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecentContactsAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("recent_contacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var recentContacts: RecentContacts? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> recentContacts = PagedNodesAdapter4.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent key and a JSON null both leave recentContacts null.
    return Data(
        recentContacts = recentContacts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("recent_contacts")
    PagedNodesAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.recentContacts)
    }
}
