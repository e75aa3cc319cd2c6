/*
 * Reads and writes LoanAgent.Company, whose single name field goes through d_2.a in both
 * directions.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object CompanyAdapter : b_2<LoanAgent.Company> {
  public val RESPONSE_NAMES: List<String> = listOf("name")


  override fun b(reader: f_2, customScalarAdapters: o_2): LoanAgent.Company {
    var name: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> name = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // name!! throws NullPointerException when the loop ends without matching index 0, so a Company
    // is never built without a name.
    return LoanAgent.Company(
      name = name!!
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: LoanAgent.Company) {
    writer.n1("name")
    d_2.a.a(writer, customScalarAdapters, value.name)
  }
}
