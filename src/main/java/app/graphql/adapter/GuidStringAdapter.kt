/*
 * Maps AusRunMutation.Request2 to and from a guid field. It reads the guid in a loop over
 * reader.X0 and writes it back through writeValue.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AusRunMutation

object GuidStringAdapter : b_2<AusRunMutation.Request2> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusRunMutation.Request2 {
    var guid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Uses d_2.i rather than d_2.a, and the result reaches Request2 without !!. A missing guid
        // therefore yields a Request2 whose guid is null instead of an exception.
        0 -> guid = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusRunMutation.Request2(
        guid = guid
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusRunMutation.Request2
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusRunMutation.Request2
  ) {
    writer.n1("guid")
    d_2.i.a(writer, customScalarAdapters, value.guid)
  }
}
