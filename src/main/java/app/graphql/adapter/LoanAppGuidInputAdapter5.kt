/*
 * Writes the loanAppGuid variable of GetLoanAppSylaVioQuery, and b always throws
 * IllegalStateException, so the adapter works only in the writing direction.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetLoanAppSylaVioQuery

object LoanAppGuidInputAdapter5 : b_2<GetLoanAppSylaVioQuery> {

  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetLoanAppSylaVioQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetLoanAppSylaVioQuery,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetLoanAppSylaVioQuery,
  ) {
    writer.n1("loanAppGuid")
    // loanAppGuid is written on every call, with no presence check of the kind the Optional
    // variables get.
    d_2.a.a(writer, customScalarAdapters, value.loanAppGuid)
  }
}
