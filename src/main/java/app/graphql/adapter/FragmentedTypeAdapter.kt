/*
 * Reads and writes a social link made of its __typename plus a fragment parsed by LinkAdapter.
 * fromJson makes two passes over the same JSON object: one to pick out __typename, then, after
 * rewinding, a full pass by LinkAdapter. toJson writes __typename first and lets LinkAdapter add
 * the fragment's own keys into the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.LinkAdapter
import app.graphql.GetServicerDataQuery

object FragmentedTypeAdapter : Adapter<GetServicerDataQuery.Social_link> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetServicerDataQuery.Social_link {
    var typename: String? = null
    // Only __typename is looked for, and the loop stops once selectName yields anything but 0.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = readTypename(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Go back to the start of the object so the fragment adapter reads it whole.
    reader.rewind()
    val webLinksFragment = LinkAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, so a response without it makes `!!` throw.
    return GetServicerDataQuery.Social_link(
        __typename = typename!!,
        webLinksFragment = webLinksFragment
    )
  }

  private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String =
      StringAdapter.fromJson(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetServicerDataQuery.Social_link,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer,
        customScalarAdapters, value.__typename)
    // No name() call comes before this one, because LinkAdapter writes its fields straight into
    // the object that already holds __typename.
    LinkAdapter.toJson(writer, customScalarAdapters,
        value.webLinksFragment)
  }
}
