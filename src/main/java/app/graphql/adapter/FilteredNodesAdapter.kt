/*
 * Converts ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions to and from its response
 * form: an Int filteredTotal plus a nullable list of nullable Node values, each handled by
 * TypenameFragmentAdapter. The nested wrapping at index 1 in b and at nodes in a must stay
 * identical so that the read and written shapes agree.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery

object FilteredNodesAdapter : A3.b_2<ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions> {
  private val RESPONSE_NAMES = listOf("filteredTotal", "nodes")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions {
    var filteredTotal: Int? = null
    var nodes: List<ServicerLoanDocDefinitionsQuery.Node?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> filteredTotal = A3.d_2.b.b(reader, customScalarAdapters)
        1 -> nodes = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypenameFragmentAdapter, true)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // filteredTotal!! throws NullPointerException when the count was absent; nodes may stay null.
    return ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions(
      filteredTotal = filteredTotal!!,
      nodes = nodes
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions
  ) {
    writer.n1("filteredTotal")
    A3.d_2.b.a(writer, customScalarAdapters, value.filteredTotal)

    writer.n1("nodes")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypenameFragmentAdapter, true)))).a(writer, customScalarAdapters, value.nodes)
  }
}
