package app.loan.graphql

/**
 * Reads PageInfoDetails field by field in any order, and writes hasNextPage then endCursor.
 */
object PageInfoDetailsAdapter : A3.b_2<PageInfoDetails> {
    private val RESPONSE_NAMES = listOf("hasNextPage", "endCursor")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PageInfoDetails {
        var hasNextPage: Boolean? = null
        var endCursor: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> hasNextPage = A3.d_2.f.b(reader, customScalarAdapters)
                1 -> endCursor = A3.d_2.i.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // hasNextPage!! throws a NullPointerException when that field was absent, so a response
        // carrying only endCursor fails here. endCursor simply stays null when absent.
        return PageInfoDetails(hasNextPage!!, endCursor)
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: PageInfoDetails) {
        writer.n1("hasNextPage")
        A3.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
        writer.n1("endCursor")
        A3.d_2.i.a(writer, customScalarAdapters, value.endCursor)
    }
}
