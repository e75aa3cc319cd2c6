/*
 * Converts OnVerificationOrder, whose only field is guid, to and from a reader and writer. b loops
 * over the reader's results and requires guid at the end. a writes the name "guid" and then its
 * value.
 */
package app.loan.graphql

import app.loan.graphql.CompleteActivityDetails.OnVerificationOrder
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object GuidAdapter4 : b_2<OnVerificationOrder> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      OnVerificationOrder {
    var guid: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid!! throws a NullPointerException when the loop ends without having set guid.
    return OnVerificationOrder(
      guid = guid!!
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: OnVerificationOrder,
  ) {
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
