/*
 * Converts ExternalContactsQuery's Data to and from JSON, delegating the contacts object to
 * FilteredEdgesPageAdapter.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery.Contacts
import app.graphql.ExternalContactsQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of ExternalContactsQuery: contacts, which may be null. */
object ContactsAdapter2 : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("contacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var contacts: Contacts? = null
    // Loops while the next selected key is contacts; a missing key leaves contacts null, and a
    // repeated one overwrites it.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      contacts = FilteredEdgesPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(contacts)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("contacts")
    // Uses the same nullable object adapter as fromJson, so a null contacts is written as JSON
    // null.
    FilteredEdgesPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getContacts())
  }
}
