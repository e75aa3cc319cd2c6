/*
 * Reads and writes the single public field of SearchServicersQuery's Data, delegating the nested
 * value to OrganizationAdapter2 in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SearchServicersQuery.Data
import app.graphql.SearchServicersQuery.Public

public object SearchServicersQuery_ResponseAdapter : b_2<Data> {
  private val FIELD_NAMES: List<String> = listOf(
      "public"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Data {
    var publicData: Public? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // The JSON key is public but the Kotlin property is publicData. An absent key leaves it
        // null, and a writes it back under public.
        0 -> publicData = d_2.b(d_2.d(OrganizationAdapter2, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      publicData = publicData
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Data,
  ) {
    writer.n1("public")
    d_2.b(d_2.d(OrganizationAdapter2, false, 1, null)).a(writer, customScalarAdapters, value.publicData)
  }
}
