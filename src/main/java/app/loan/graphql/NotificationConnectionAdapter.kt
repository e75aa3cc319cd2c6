package app.loan.graphql

/**
 * Reads and writes LoanActivityEntryFragment, a page of activity nodes plus page info. Each node
 * goes through NotificationNodeAdapter wrapped in nested adapter layers, and pageInfo goes through
 * SecondaryTypenameNodeAdapter. a builds the same wrapping as b, so both directions treat the
 * fields alike.
 */
object NotificationConnectionAdapter : A3.b_2<LoanActivityEntryFragment> {
    private val RESPONSE_NAMES = listOf("nodes", "pageInfo")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanActivityEntryFragment {
        var nodes_: List<LoanActivityEntryFragment.Node?>? = null
        var pageInfo_: LoanActivityEntryFragment.PageInfo? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> nodes_ = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(NotificationNodeAdapter, false)))).b(reader, customScalarAdapters)
                1 -> pageInfo_ = A3.d_2.c(SecondaryTypenameNodeAdapter, true).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // nodes_ may stay null, but pageInfo_!! throws a NullPointerException when no pageInfo
        // field was read.
        return LoanActivityEntryFragment(nodes_, pageInfo_!!)
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanActivityEntryFragment) {
        writer.n1("nodes")
        A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(NotificationNodeAdapter, false)))).a(writer, customScalarAdapters, value.nodes)
        writer.n1("pageInfo")
        A3.d_2.c(SecondaryTypenameNodeAdapter, true).a(writer, customScalarAdapters, value.pageInfo)
    }
}
