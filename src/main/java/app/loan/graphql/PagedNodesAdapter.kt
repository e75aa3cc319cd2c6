/*
 * Reads and writes a PushMessageRecordList.Records page. pageInfo is required and handled by
 * TypedRecordAdapter. nodes is an optional list whose entries may each be null.
 */
package app.loan.graphql

object PagedNodesAdapter : A3.b_2<PushMessageRecordList.Records> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PushMessageRecordList.Records {
    var pageInfo: PushMessageRecordList.PageInfo? = null
    var nodes: List<PushMessageRecordList.Node?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> pageInfo = A3.d_2.c(TypedRecordAdapter, true).b(reader, customScalarAdapters)
        // The element type is Node?, so a list such as [n1, null] keeps its null entry, and the
        // whole list may also be null.
        1 -> nodes = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypenameWrapperAdapter2,
            true)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo!! throws NullPointerException when pageInfo was never read, while nodes may stay
    // null.
    return PushMessageRecordList.Records(
      pageInfo = pageInfo!!,
      nodes = nodes
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: PushMessageRecordList.Records,
  ) {
    writePagedNodes(writer, customScalarAdapters, value)
  }

  fun writePagedNodes(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: PushMessageRecordList.Records,
  ) {
    // Both names are always written, in RESPONSE_NAMES order, and nodes is passed through even
    // when null.
    writer.n1("pageInfo")
    A3.d_2.c(TypedRecordAdapter, true).a(writer, customScalarAdapters, value.pageInfo)
    writer.n1("nodes")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypenameWrapperAdapter2,
        true)))).a(writer, customScalarAdapters, value.nodes)
  }
}
