/*
 * Maps PageInfo to and from a reader and writer with two fields: hasNextPage, which must be
 * present, and endCursor, which may be null. a writes both fields in RESPONSE_NAMES order.
 */
package app.loan.graphql

import app.loan.graphql.CompleteActivityDetails.PageInfo
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object PageInfoAdapter2 : b_2<PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "hasNextPage",
    "endCursor",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      PageInfo {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hasNextPage = d_2.f.b(reader, customScalarAdapters)
        1 -> endCursor = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // hasNextPage!! throws a NullPointerException if the loop ended before setting it, while a
    // missing endCursor simply stays null.
    return PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: PageInfo,
  ) {
    writer.n1("hasNextPage")
    d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
    writer.n1("endCursor")
    d_2.i.a(writer, customScalarAdapters, value.endCursor)
  }
}
