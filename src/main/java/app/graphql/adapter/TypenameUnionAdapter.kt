/*
 * Reads and writes the Partners object of TeamMemberPartnersQuery as a __typename plus a paged
 * partner fragment. RowsPageAdapter, aliased here as PagedPartnerRowsAdapter, parses that fragment
 * from the same JSON object.
 */
package app.graphql.adapter

import app.graphql.TeamMemberPartnersQuery.Partners
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.RowsPageAdapter as PagedPartnerRowsAdapter

object TypenameUnionAdapter: Adapter<Partners> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Partners {
    var typename: String? = null
    // Stops at the first selectName result other than 0, which leaves the reader partway through
    // the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from its start
    reader.rewind()
    val pagedPartnerFragment = PagedPartnerRowsAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when no __typename was read.
    return Partners(
      __typename = typename!!,
      pagedPartnerFragment = pagedPartnerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Partners) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter's fields are written flat into the same object, after __typename.
    PagedPartnerRowsAdapter.toJson(writer, customScalarAdapters, value.pagedPartnerFragment)
  }
}
