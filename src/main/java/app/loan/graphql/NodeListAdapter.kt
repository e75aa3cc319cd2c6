/*
 * Maps an object with a single node field to AppraisalHistoryQuery.Edge, which is
 * CompleteActivityDetails under a local alias. The value is read and written through the same
 * wrapping of AppraisalHistoryAdapter.
 */
package app.loan.graphql

import app.loan.graphql.CompleteActivityDetails as AppraisalHistoryQuery

public object NodeListAdapter : A3.b_2<AppraisalHistoryQuery.Edge> {
  private val RESPONSE_NAMES: List<String> = listOf("node")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      AppraisalHistoryQuery.Edge {
    var node: AppraisalHistoryQuery.Node? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> node = A3.d_2.b(A3.d_2.c(AppraisalHistoryAdapter, false)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, unlike KeyValuesAdapter, so a response without node still yields an
    // Edge whose node is null.
    return AppraisalHistoryQuery.Edge(
      node = node
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AppraisalHistoryQuery.Edge,
  ) {
    writer.n1("node")
    A3.d_2.b(A3.d_2.c(AppraisalHistoryAdapter, false)).a(writer, customScalarAdapters,
        value.node)
  }
}
