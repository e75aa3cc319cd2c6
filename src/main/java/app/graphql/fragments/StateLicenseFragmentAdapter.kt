/*
 * Reads and writes StateLicenseFragment. state_license is delegated to StateLicenseAdapter through
 * d_2.d, and state_license_val is handled with d_2.i, the same helper StateLicenseAdapter uses for
 * state.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object StateLicenseFragmentAdapter : b_2<StateLicenseFragment> {
  private val RESPONSE_NAMES = listOf(
      "state_license",
      "state_license_val",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      StateLicenseFragment {
    var stateLicense: StateLicenseFragment.StateLicense? = null
    var stateLicenseVal: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> stateLicense = d_2.d(StateLicenseAdapter, false, 1, null).b(reader, customScalarAdapters)
        1 -> stateLicenseVal = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // state_license must appear or !! throws NullPointerException, even though its own state may
    // be null, while state_license_val may be absent.
    return StateLicenseFragment(
      stateLicense = stateLicense!!,
      stateLicenseVal = stateLicenseVal
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: StateLicenseFragment
  ) {
    // Fields are written in RESPONSE_NAMES order, and the nested object goes through the same
    // d_2.d call as on the read side.
    writer.n1("state_license")
    d_2.d(StateLicenseAdapter, false, 1, null).a(writer, customScalarAdapters, value.stateLicense)
    writer.n1("state_license_val")
    d_2.i.a(writer, customScalarAdapters, value.stateLicenseVal)
  }
}
