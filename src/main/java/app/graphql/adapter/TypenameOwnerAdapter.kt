/*
 * Reads and writes the AusFindings object of the fetch-new-findings mutation as "__typename" plus
 * a fragment from AusResultAdapter. The type name is read in a loop that stops at the first other
 * index. reader.S() is then called before AusResultAdapter.b runs, and a writes in the same order.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.loan.graphql.AusResultAdapter

object TypenameOwnerAdapter: A3.b_2<AusFetchNewFindingsSummaryForLoanMutation.AusFindings> {
    private val RESPONSE_NAMES = listOf("__typename")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFetchNewFindingsSummaryForLoanMutation.AusFindings {
            var typename: String? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.S()
            val ausFindingsSummaryType = AusResultAdapter.b(reader, customScalarAdapters)
            // __typename is forced with !!, so this fails with NullPointerException when no
            // "__typename" was reported, even though AusResultAdapter.b has already run.
            return AusFetchNewFindingsSummaryForLoanMutation.AusFindings(
                __typename = typename!!,
                ausFindingsSummaryType = ausFindingsSummaryType,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: AusFetchNewFindingsSummaryForLoanMutation.AusFindings
        ) {
            writer.n1("__typename")
            A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
            AusResultAdapter.a(writer, customScalarAdapters, value.ausFindingsSummaryType)
        }
}
