/*
 * Decodes a partner object into GetPartnerQuery.Partner. It reads __typename, then re-reads the
 * whole object with ProfileAdapter to build a fragment that is always present. toJson writes
 * __typename followed by the fragment's own output.
 */
package app.graphql.adapter

import app.graphql.GetPartnerQuery
import app.loan.graphql.ProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameAdapter15 : Adapter<GetPartnerQuery.Partner> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnerQuery.Partner {
    var typename: String? = null
    // This first pass keeps only __typename; the loop ends once selectName gives no listed index.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start
    reader.rewind()
    // Unlike a conditional fragment, this one is parsed for every partner, whatever the typename.
    val partnerFragment = ProfileAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename fails at typename!! only after the fragment has already been parsed.
    return GetPartnerQuery.Partner(
      __typename = typename!!,
      partnerFragment = partnerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPartnerQuery.Partner
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment is written into the same object after __typename, with no key of its own.
    ProfileAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
  }
}
