/*
 * Converts the shared app.graphql.PageInfo to and from its response form. It reads hasNextPage and
 * endCursor by their position in RESPONSE_NAMES and writes them in that same order.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery

object PageInfoAdapter : A3.b_2<app.graphql.PageInfo> {
  private val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): app.graphql.PageInfo {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> hasNextPage = A3.d_2.f.b(reader, customScalarAdapters)
        1 -> endCursor = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // hasNextPage!! throws NullPointerException if the flag was absent; endCursor may stay null.
    return app.graphql.PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: app.graphql.PageInfo
  ) {
    writer.n1("hasNextPage")
    A3.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)

    writer.n1("endCursor")
    A3.d_2.i.a(writer, customScalarAdapters, value.endCursor)
  }
}
