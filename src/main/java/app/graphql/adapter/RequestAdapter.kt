/*
 * Converts AusRunMutation's AusRun to and from its one request field. GuidStringAdapter handles
 * the nested Request2 value inside the same d_2 wrapping in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AusRunMutation.AusRun
import app.graphql.AusRunMutation.Request2

public object RequestAdapter : b_2<AusRun> {
  private val FIELD_NAMES: List<String> = listOf(
      "request"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusRun {
    var request: Request2? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // If branch 0 never matches, AusRun is built with request null rather than failing.
        0 -> request = d_2.b(d_2.d(GuidStringAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusRun(
      request = request
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusRun,
  ) {
    writer.n1("request")
    d_2.b(d_2.d(GuidStringAdapter, false, 1, null)).a(writer, customScalarAdapters, value.request)
  }
}
