/*
 * Converts StatusFlags to and from a streamed response: b collects the Boolean flags rejected,
 * submitted and started until X0 returns a value outside 0 to 2, and a writes them back in
 * RESPONSE_NAMES order.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object StatusAdapter2 : b_2<StatusFlags> {
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("rejected", "submitted", "started")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      StatusFlags {
    var rejected: kotlin.Boolean? = null
    var submitted: kotlin.Boolean? = null
    var started: kotlin.Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> rejected = d_2.f.b(reader, customScalarAdapters)

        1 -> submitted = d_2.f.b(reader, customScalarAdapters)

        2 -> started = d_2.f.b(reader, customScalarAdapters)

        else -> break
      }
    }
    // All three flags are required: if any key is missing from the input, its variable stays null
    // and !! throws NullPointerException here.
    return StatusFlags(
      rejected = rejected!!,
      submitted = submitted!!,
      started = started!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: StatusFlags,
  ) {
    writer.n1("rejected")
    d_2.f.a(writer, customScalarAdapters, value.rejected)

    writer.n1("submitted")
    d_2.f.a(writer, customScalarAdapters, value.submitted)

    writer.n1("started")
    d_2.f.a(writer, customScalarAdapters, value.started)
  }
}
