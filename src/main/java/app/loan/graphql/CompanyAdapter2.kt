/*
 * Builds a LoanAgent.User from a reader in b and emits one to a writer through writeCompany. The
 * only field handled in either direction is company, which always goes through CompanyAdapter
 * wrapped by A3.d_2 helpers.
 */
package app.loan.graphql

object CompanyAdapter2 : A3.b_2<LoanAgent.User> {
    private val RESPONSE_NAMES = listOf("company")

    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAgent.User {
        var company: LoanAgent.Company? = null

        loop@ while(true) {
            when(reader.X0(RESPONSE_NAMES)) {
                // Index 0 matches "company", the only listed name. Any other result ends the loop,
                // so company stays null unless index 0 came up.
                0 -> company = A3.d_2.b(A3.d_2.c(CompanyAdapter)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return LoanAgent.User(company = company)
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanAgent.User) {
        writeCompany(writer, customScalarAdapters, value)
    }

    fun writeCompany(writer: E3.g_2, customScalarAdapters: A3.o_2, c: LoanAgent.User) {
        writer.n1("company")
        A3.d_2.b(A3.d_2.c(CompanyAdapter)).a(writer, customScalarAdapters, c.company)
    }
}
