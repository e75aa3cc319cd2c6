/*
 * Reads and writes LoanDetailsQuery.Data. Its one field, loanDetails, is handled in both
 * directions by d_2.c wrapped around TypenameWrapperAdapter5.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.LoanDetailsQuery

object LoanDetailsAdapter4 : b_2<LoanDetailsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetails")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanDetailsQuery.Data {
    var loanDetails: LoanDetailsQuery.LoanDetails? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> loanDetails = d_2.c(TypenameWrapperAdapter5, true).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // loanDetails!! makes the field required: if the loop ends before branch 0 stores it, building
    // Data throws NullPointerException.
    return LoanDetailsQuery.Data(
        loanDetails = loanDetails!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanDetailsQuery.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanDetailsQuery.Data,
  ) {
    writer.n1("loanDetails")
    // Reads the value through getLoanDetails(), while b sets it through the loanDetails
    // constructor parameter.
    d_2.c(TypenameWrapperAdapter5, true).a(writer, customScalarAdapters, value.getLoanDetails())

  }
}
