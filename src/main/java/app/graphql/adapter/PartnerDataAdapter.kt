/*
 * Reads and writes GetPartnerQuery.Data, whose single partner field is delegated to
 * TypenameAdapter15 through d_2.c with true and then d_2.b. b keeps the value read at index 0 of
 * RESPONSE_NAMES and leaves partner null if that index never appears.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetPartnerQuery

object PartnerDataAdapter: b_2<GetPartnerQuery.Data> {
  public override fun b(reader: f_2, customScalarAdapters: o_2): GetPartnerQuery.Data {
    var partner: GetPartnerQuery.Partner? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> partner = d_2.b(d_2.c(TypenameAdapter15, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPartnerQuery.Data(
      partner = partner
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetPartnerQuery.Data
  ) {
    writer.n1("partner")
    // The writer uses exactly the same adapter chain as the reader.
    d_2.b(d_2.c(TypenameAdapter15, true)).a(writer, customScalarAdapters, value.partner)
  }

  private val RESPONSE_NAMES: List<String> = listOf("partner")
}
