/*
 * Builds ContactLookupRequest.Link from a response object by reading __typename, rewinding, and
 * passing the whole object to LinkAdapter, which fills webLinksFragment. The steps must run in
 * that order, because the rewind is what lets the fragment adapter start from the object's first
 * key.
 */
package app.graphql.adapter

import app.graphql.ContactLookupRequest
import app.loan.graphql.LinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter8 : Adapter<ContactLookupRequest.Link> {
  private val RESPONSE_KEYS = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContactLookupRequest.Link {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Re-read the same object with the fragment adapter
    reader.rewind()
    val fragmentWebLinksFragment = LinkAdapter.fromJson(reader, customScalarAdapters)
    // A Link cannot be built without __typename: if the key is missing, typename stays null and
    // the !! throws NullPointerException.
    return ContactLookupRequest.Link(
      typename!!,
      fragmentWebLinksFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContactLookupRequest.Link
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment is written without a name of its own, so its fields sit beside __typename in
    // one object.
    LinkAdapter.toJson(writer, customScalarAdapters, value.webLinksFragment)
  }
}
