/*
 * Reads and writes SearchServicersQuery.Public. Its one field, organization, passes in both
 * directions through the same d_2 chain built on ServicerProfilesAdapter3. b loops over reader.X0
 * with RESPONSE_NAMES, and a forwards to writeValue.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SearchServicersQuery

object OrganizationAdapter2 : b_2<SearchServicersQuery.Public> {
  private val RESPONSE_NAMES: List<String> = listOf("organization")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      SearchServicersQuery.Public {
    // Null unless branch 0 runs, and no !! is applied, so Public may hold a null organization.
    var organization: SearchServicersQuery.Organization? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> organization = d_2.b(d_2.d(ServicerProfilesAdapter3, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return SearchServicersQuery.Public(
        organization = organization
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: SearchServicersQuery.Public,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: SearchServicersQuery.Public,
  ) {
    writer.n1("organization")
    d_2.b(d_2.d(ServicerProfilesAdapter3, false, 1, null)).a(writer, customScalarAdapters,
        value.organization)

  }
}
