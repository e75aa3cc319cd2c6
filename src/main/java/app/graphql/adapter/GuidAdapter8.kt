/*
 * Converts GetRecentContactsQuery.ServicerProfile to and from its single guid field. b fills guid
 * from the reader loop, and a, through writeValue, writes it back under the same name.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetRecentContactsQuery

object GuidAdapter8 : b_2<GetRecentContactsQuery.ServicerProfile> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetRecentContactsQuery.ServicerProfile {
    // guid!! below throws NullPointerException when the loop ends without branch 0 having set a
    // value, so a guid is required.
    var guid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetRecentContactsQuery.ServicerProfile(
        guid = guid!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetRecentContactsQuery.ServicerProfile,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetRecentContactsQuery.ServicerProfile,
  ) {
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
