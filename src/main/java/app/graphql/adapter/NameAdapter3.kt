/*
 * Reads and writes the Company object of the remove-loan-partner mutation, whose only field is
 * "name", through A3.d_2.a in both directions.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation

object NameAdapter3: A3.b_2<RemoveLoanPartnerMutation.Company> {
    private val RESPONSE_NAMES = listOf("name")
        override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): RemoveLoanPartnerMutation.Company {
            var name: String? = null
            while (true) {
                when (reader.X0(RESPONSE_NAMES)) {
                    0 -> name = A3.d_2.a.b(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop stops at the first index other than 0. The !! then throws
            // NullPointerException if "name" was never read, so a company without a name is
            // rejected.
            return RemoveLoanPartnerMutation.Company(
                name = name!!,
            )
        }

        override fun a(
            writer: E3.g_2,
            customScalarAdapters: A3.o_2,
            value: RemoveLoanPartnerMutation.Company
        ) {
            writer.n1("name")
            A3.d_2.a.a(writer, customScalarAdapters, value.name)
        }
}
