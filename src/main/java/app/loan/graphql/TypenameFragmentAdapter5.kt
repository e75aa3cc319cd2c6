/*
 * Converts a BorrowerPairFragment.CoBorrower to and from its response form by pairing its
 * __typename with a loanBorrowerFragment that PersonalInfoAdapter handles. Reading collects
 * __typename first, then hands the same reader to PersonalInfoAdapter.fromJson to build the
 * fragment. Writing emits __typename and then has PersonalInfoAdapter write the fragment right
 * after it.
 */
package app.loan.graphql

object TypenameFragmentAdapter5: A3.b_2<BorrowerPairFragment.CoBorrower> {
    private val RESPONSE_KEYS = listOf(
        "__typename",
    )

    const val SIZE = 8
    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value:
            BorrowerPairFragment.CoBorrower) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
            BorrowerPairFragment.CoBorrower {
        var typename: String? = null

        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.S()
        val loanBorrowerFragment = PersonalInfoAdapter.fromJson(reader, customScalarAdapters)
        // If no __typename was read, the !! assertion throws NullPointerException.
        return BorrowerPairFragment.CoBorrower(
            typename = typename!!,
            loanBorrowerFragment = loanBorrowerFragment
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: BorrowerPairFragment.CoBorrower
    ) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.typename)
        PersonalInfoAdapter.write(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
}
