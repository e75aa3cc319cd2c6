/*
 * Reads and writes SylaVio.AppraisalHistories, whose only field, nodes, is handled by an adapter
 * chain built around ServicerReadAdapter2.
 */
package app.loan.graphql

internal object NodesAdapter : A3.b_2<SylaVio.AppraisalHistories> {
  private val RESPONSE_NAMES = listOf("nodes")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): SylaVio.AppraisalHistories {
    var nodes: List<SylaVio.Node?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> nodes = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(ServicerReadAdapter2, false, 1, null)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! check here: nodes stays null if its name never appears, and the declared type
    // allows that.
    return SylaVio.AppraisalHistories(
        nodes = nodes
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: SylaVio.AppraisalHistories) {
    writer.n1("nodes")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(ServicerReadAdapter2, false, 1, null)))).a(writer, customScalarAdapters, value.nodes)
  }
}
