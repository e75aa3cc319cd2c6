/*
 * Reads and writes the Loans object of the total-loans query, which carries only the Int
 * "filteredTotal", through A3.d_2.b in both directions.
 */
package app.graphql.adapter

import app.graphql.TotalLoansQuery

object FilteredTotalAdapter3: A3.b_2<TotalLoansQuery.Loans> {
    private val RESPONSE_NAMES = listOf("filteredTotal")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): TotalLoansQuery.Loans {
            var filteredTotal: Int? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> filteredTotal = A3.d_2.b.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If "filteredTotal" is never reported, filteredTotal stays null and !! throws
            // NullPointerException. A reported value of 0 is kept as 0.
            return TotalLoansQuery.Loans(
                filteredTotal = filteredTotal!!,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: TotalLoansQuery.Loans
        ) {
            writer.n1("filteredTotal")
            A3.d_2.b.a(writer, customScalarAdapters, value.filteredTotal)
        }
}
