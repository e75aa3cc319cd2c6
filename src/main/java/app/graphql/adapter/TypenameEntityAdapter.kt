/*
 * Reads and writes a Loan entry of the loans-and-loan-apps query as its "__typename" string plus a
 * fragment handled by LoanDetailsAdapter. b reads the type name first, calls reader.S() and then
 * lets LoanDetailsAdapter.b read. a keeps the same order on the writer.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery
import app.loan.graphql.LoanDetailsAdapter

object TypenameEntityAdapter: A3.b_2<LoansAndLoanAppsQuery.Loan> {
    private val RESPONSE_NAMES = listOf("__typename")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoansAndLoanAppsQuery.Loan {
            var typename: String? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again
            reader.S()
            val loanFragment = LoanDetailsAdapter.b(reader, customScalarAdapters)
            // typename!! throws NullPointerException if "__typename" was absent, even though the
            // fragment has already been read by then.
            return LoansAndLoanAppsQuery.Loan(
                typename = typename!!,
                loanFragment = loanFragment,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: LoansAndLoanAppsQuery.Loan
        ) {
            writer.n1("__typename")
            A3.d_2.a.a(writer, customScalarAdapters, value.typename)
            LoanDetailsAdapter.a(writer, customScalarAdapters, value.loanFragment)
        }
}
