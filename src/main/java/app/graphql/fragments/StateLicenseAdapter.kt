/*
 * Maps StateLicenseFragment.StateLicense, whose single nullable state field is read and written
 * with d_2.i, and StateLicenseFragmentAdapter calls it for state_license.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object StateLicenseAdapter : b_2<StateLicenseFragment.StateLicense> {
  private val RESPONSE_NAMES = listOf(
      "state",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      StateLicenseFragment.StateLicense {
    var state: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> state = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a response without state still yields a StateLicense with state set
    // to null.
    return StateLicenseFragment.StateLicense(
      state = state
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: StateLicenseFragment.StateLicense
  ) {
    writer.n1("state")
    d_2.i.a(writer, customScalarAdapters, value.state)
  }
}
