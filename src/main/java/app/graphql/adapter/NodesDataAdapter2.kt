/*
 * Reads and writes the Appraisal_histories object of GetServicesScreenQuery, which holds only a
 * nodes list. Both directions use the same nested chain around ServicerReadAdapter, so reading and
 * writing stay symmetric. b stops at the first index other than 0.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetServicesScreenQuery

object NodesDataAdapter2: b_2<GetServicesScreenQuery.Appraisal_histories> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          GetServicesScreenQuery.Appraisal_histories {
    var nodes: List<GetServicesScreenQuery.Node?>? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // nodes stays null, and is passed to Appraisal_histories as null, when index 0 is never
        // matched.
        0 -> nodes =
                d_2.b(d_2.a(d_2.b(d_2.d(ServicerReadAdapter, false)))).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetServicesScreenQuery.Appraisal_histories(
      nodes = nodes
    )
  }

    public override fun a(
      writer: g_2,
      customScalarAdapters: o_2,
      `value`: GetServicesScreenQuery.Appraisal_histories
    ) {
      writer.n1("nodes")
      d_2.b(d_2.a(d_2.b(d_2.d(ServicerReadAdapter, false)))).a(writer, customScalarAdapters, value.nodes)
    }

  private val RESPONSE_NAMES: List<String> = listOf("nodes")
}
