package app.loan.graphql

/**
 * Reads and writes BottomSheetLoanFragment.BorrowerPair in two passes over one object. __typename
 * is read first, then LoanPairAdapter.fromJson reads borrowerPairFragment from the whole object.
 * Writing puts __typename first and lets LoanPairAdapter.toJson append its fields to the same
 * object.
 */
object ItemWithFragmentAdapter : A3.b_2<BottomSheetLoanFragment.BorrowerPair> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): BottomSheetLoanFragment.BorrowerPair {
        var typename: String? = null

        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again from its start for the fragment fields.
        reader.S()
        val borrowerPairFragment = LoanPairAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws a NullPointerException if __typename was never read during the first
        // pass.
        return BottomSheetLoanFragment.BorrowerPair(
            __typename = typename!!,
            borrowerPairFragment = borrowerPairFragment
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: BottomSheetLoanFragment.BorrowerPair) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)

        // No field name is written before this call, so the fragment's fields sit beside
        // __typename rather than in a nested object.
        LoanPairAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
    }
}
