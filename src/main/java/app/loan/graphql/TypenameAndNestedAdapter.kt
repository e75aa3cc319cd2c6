/*
 * Reads and writes a BottomSheetLoanFragment.ObLoan, made of a required __typename and a
 * LoanFragment2 fragment handled by RateLockAdapter. Both directions process __typename first and
 * the fragment second.
 */
package app.loan.graphql

object TypenameAndNestedAdapter : A3.b_2<BottomSheetLoanFragment.ObLoan> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): BottomSheetLoanFragment.ObLoan {
        var typename: String? = null
        var oBLoanFragment: LoanFragment2? = null

        // The unlabeled break exits the whole while loop, and only index 0, which is __typename,
        // is ever assigned.
        while(true) {
            when(reader.X0(RESPONSE_NAMES)) {
                0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment is read from the same object
        reader.S()
        oBLoanFragment = RateLockAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException if __typename never arrived. oBLoanFragment may
        // be null.
        return BottomSheetLoanFragment.ObLoan(
            __typename = typename!!,
            oBLoanFragment = oBLoanFragment
        )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: BottomSheetLoanFragment.ObLoan) {
        writeTypenameAndNested(writer, customScalarAdapters, value)
    }

    fun writeTypenameAndNested(writer: E3.g_2, customScalarAdapters: A3.o_2, obLoan: BottomSheetLoanFragment.ObLoan) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, obLoan.__typename)
        // No field name is written for the fragment; RateLockAdapter receives the value whether or
        // not it is null.
        RateLockAdapter.toJson(writer, customScalarAdapters, obLoan.oBLoanFragment)
    }
}
