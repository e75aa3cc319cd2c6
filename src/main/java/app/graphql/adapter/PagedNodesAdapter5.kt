/*
 * Reads and writes GetHermesContactsQuery.HermesContactsQuery, made of a filtered total, page info
 * and a list of nodes. b fills three locals in a loop over reader.X0, where branches 0, 1 and 2
 * follow the order of RESPONSE_NAMES, then builds the result. writeValue emits the fields in that
 * same order. Reordering the list without the branches would store values in the wrong variables.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetHermesContactsQuery

object PagedNodesAdapter5 : b_2<GetHermesContactsQuery.HermesContactsQuery> {
  private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "pageInfo", "nodes")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetHermesContactsQuery.HermesContactsQuery {
    var filteredTotal: Int? = null
    var pageInfo: GetHermesContactsQuery.PageInfo? = null
    var nodes: List<GetHermesContactsQuery.Node?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> filteredTotal = d_2.b.b(reader, customScalarAdapters)
        1 -> pageInfo = d_2.d(PageInfoAdapter6, false, 1, null).b(reader, customScalarAdapters)
        // Nodes pass through TypedEntityAdapter inside several d_2 wrappers, and writeValue builds
        // the identical chain.
        2 -> nodes = d_2.b(d_2.a(d_2.b(d_2.c(TypedEntityAdapter, true)))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // filteredTotal and pageInfo are required and throw NullPointerException through !! if absent.
    // nodes may be null, and its elements keep their nullable type.
    return GetHermesContactsQuery.HermesContactsQuery(
        filteredTotal = filteredTotal!!,
        pageInfo = pageInfo!!,
        nodes = nodes
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetHermesContactsQuery.HermesContactsQuery,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetHermesContactsQuery.HermesContactsQuery,
  ) {
    writer.n1("filteredTotal")
    d_2.b.a(writer, customScalarAdapters, value.filteredTotal)

    writer.n1("pageInfo")
    d_2.d(PageInfoAdapter6, false, 1, null).a(writer, customScalarAdapters, value.pageInfo)

    writer.n1("nodes")
    d_2.b(d_2.a(d_2.b(d_2.c(TypedEntityAdapter, true)))).a(writer, customScalarAdapters,
        value.nodes)
  }
}
