/*
 * Maps the contact lookup details object, whose JSON names are in snake_case, to
 * ContactLookupDetails with its web links and social links. Each list is parsed and written with
 * the same adapter chain, so reading and writing accept the same shapes.
 */
package app.graphql.adapter

import app.graphql.ContactLookupRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object LinksAdapter : Adapter<ContactLookupRequest.ContactLookupDetails> {
  /**
   * The JSON keys differ from the property names: effective_web_links fills webLinks and
   * social_links fills socialLinks.
   */
  private val responseNames: List<String> = listOf("effective_web_links", "social_links")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactLookupRequest.ContactLookupDetails {
    var webLinks: List<ContactLookupRequest.Link?>? = null
    var socialLinks: List<ContactLookupRequest.Contact?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Reading the chain from the right: the list may be null, each element may be null, and
        // each object is buffered. So "effective_web_links": [null, {...}] gives a two-element
        // list whose first entry is null.
        0 -> webLinks = TypenameFragmentAdapter8.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> socialLinks = TypenameAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContactLookupRequest.ContactLookupDetails(
      webLinks = webLinks,
      socialLinks = socialLinks
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ContactLookupRequest.ContactLookupDetails) {
    writer.name("effective_web_links")
    TypenameFragmentAdapter8.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.webLinks)
    writer.name("social_links")
    TypenameAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.socialLinks)
  }
}
