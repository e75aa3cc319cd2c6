/*
 * Reads and writes a ChatMessagePagingFragment from a pageInfo object and a nodes list whose
 * entries go through ObjectTypeFragmentAdapter; pageInfo is required, while nodes may be null.
 */
package app.loan.graphql

internal object PageNodesAdapter : A3.b_2<ChatMessagePagingFragment> {
  private val RESPONSE_NAMES = listOf("pageInfo", "nodes")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ChatMessagePagingFragment {
    var pageInfo: ChatMessagePagingFragment.PageInfo? = null
    var nodes: List<ChatMessagePagingFragment.Node?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> pageInfo = A3.d_2.d(PageInfoAdapter, false, 1, null).b(reader, customScalarAdapters)
        // The nodes chain wraps ObjectTypeFragmentAdapter with c and true, rather than the d form
        // used for pageInfo; the write in a repeats this exact chain and must stay matched.
        1 -> nodes = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(ObjectTypeFragmentAdapter, true)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    pageInfo!!
    return ChatMessagePagingFragment(
        pageInfo = pageInfo,
        nodes = nodes
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: ChatMessagePagingFragment) {
    writer.n1("pageInfo")
    A3.d_2.d(PageInfoAdapter, false, 1, null).a(writer, customScalarAdapters, value.pageInfo)
    writer.n1("nodes")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(ObjectTypeFragmentAdapter, true)))).a(writer, customScalarAdapters, value.nodes)
  }
}
