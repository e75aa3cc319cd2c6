/*
 * Reads and writes one StateLicOne: b takes __typename, moves the reader back, and hands the same
 * object to StateLicenseFragmentAdapter, storing both results together. a emits __typename, then
 * lets the fragment adapter write its fields into the same object.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.LoProfileFragment.StateLicOne

object TypenameFragmentAdapter : b_2<StateLicOne> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2): StateLicOne
      {
    var typename: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back so the fragment adapter reads the same object from its start
    reader.S()
    // This parse relies on the rewind above coming first; a missing __typename throws at the !!
    // below.
    val stateLicenseFragment = StateLicenseFragmentAdapter.b(reader,
        customScalarAdapters)
    return StateLicOne(
      __typename = typename!!,
      stateLicenseFragment = stateLicenseFragment
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: StateLicOne
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    StateLicenseFragmentAdapter.a(writer, customScalarAdapters, value.stateLicenseFragment)
  }
}
