/*
 * Converts ContactLookupRequest's Data to and from JSON, with LinksAdapter handling the
 * contact_lookup object.
 */
package app.graphql.adapter

import app.graphql.ContactLookupRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the root Data of ContactLookupRequest; a missing or null contact_lookup gives null.
 */
object ContactLookupDataAdapter : Adapter<ContactLookupRequest.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("contact_lookup")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactLookupRequest.Data {
    // Stays null until contact_lookup is read, which covers a missing key as well as a JSON null.
    var contactLookup: ContactLookupRequest.ContactLookupDetails? = null
    while (true) {
      // Index 0 is the only listed name; any other result from selectName breaks out of the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contactLookup = LinksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContactLookupRequest.Data(contactLookup = contactLookup)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContactLookupRequest.Data) {
    // The key is written even when contactLookup is null, as JSON null.
    writer.name("contact_lookup")
    LinksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contactLookup)
  }
}
