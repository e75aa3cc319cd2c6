package app.loan.graphql

/**
 * Reads and writes AusFinding.Affordability as a __typename plus an ausComparableCategoryFragment.
 * Reading makes two passes over one object. The first pass pulls only __typename, then
 * ComparisonResultAdapter reads the fragment's fields from that same object.
 */
object ItemFragmentAdapter : A3.b_2<AusFinding.Affordability> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFinding.Affordability {
        var typename: String? = null

        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again from its start for the fragment fields.
        reader.S()
        val fragment = ComparisonResultAdapter.b(reader, customScalarAdapters)
        // typename!! throws a NullPointerException when the object gave no __typename before the
        // loop stopped.
        return AusFinding.Affordability(
            __typename = typename!!,
            ausComparableCategoryFragment = fragment
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: AusFinding.Affordability) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)

        // The fragment's fields go into the same object right after __typename, with no field name
        // written first, so the output stays one flat object.
        ComparisonResultAdapter.a(writer, customScalarAdapters, value.ausComparableCategoryFragment)
    }
}
