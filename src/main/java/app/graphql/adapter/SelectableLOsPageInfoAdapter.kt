/*
 * Converts SelectableLOsQuery.PageInfo by combining a __typename key with the fields handled by
 * PageInfoDetailsAdapter. In b, the __typename loop must finish and reader.S() must run before
 * PageInfoDetailsAdapter.b is called. In a, __typename is written first and PageInfoDetailsAdapter
 * adds its fields after it.
 */
package app.graphql.adapter

import app.graphql.SelectableLOsQuery.PageInfo
import app.loan.graphql.PageInfoDetailsAdapter

/**
 * Reads and writes the page info of the selectable loan officers: __typename, then the
 * PageInfoDetails fields of the same object.
 */
object SelectableLOsPageInfoAdapter : A3.b_2<PageInfo> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PageInfo {
        var typename: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        reader.S()
        val pageInfoDetails = PageInfoDetailsAdapter.b(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object had no __typename key.
        return PageInfo(
            __typename = typename!!,
            pageInfoDetails = pageInfoDetails,
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: PageInfo) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
        PageInfoDetailsAdapter.a(writer, customScalarAdapters, value.pageInfoDetails)
    }
}
