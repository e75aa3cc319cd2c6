/*
 * Reads and writes Region, whose only field is state_lics, a list of StateLicOne items handled by
 * TypenameFragmentAdapter.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.LoProfileFragment.Region
import app.graphql.fragments.LoProfileFragment.StateLicOne

object StateLicensesAdapter : b_2<Region> {
  val RESPONSE_NAMES = listOf("state_lics")

  override fun b(reader: f_2, customScalarAdapters: o_2): Region {
    var state_lics: List<StateLicOne>? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The same wrapper chain is rebuilt in a, so items are read and written through
        // TypenameFragmentAdapter alike; if the key never appears, stateLics stays null.
        0 -> state_lics =
            d_2.b(d_2.a(d_2.c(TypenameFragmentAdapter,
            true))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return Region(
      stateLics = state_lics
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: Region
  ) {
    writer.n1("state_lics")
    d_2.b(d_2.a(d_2.c(TypenameFragmentAdapter,
        true))).a(writer, customScalarAdapters, value.stateLics)
  }
}
