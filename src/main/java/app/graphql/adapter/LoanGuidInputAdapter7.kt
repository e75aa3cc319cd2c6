/*
 * Writes the GetSylaVioQuery variables, which here is only loanGuid via d_2.a. Reading is not
 * supported, and b always throws IllegalStateException.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetSylaVioQuery

object LoanGuidInputAdapter7 : b_2<GetSylaVioQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetSylaVioQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetSylaVioQuery
  ) {
    writer.n1("loanGuid")
    d_2.a.a(writer, customScalarAdapters, value.loanGuid)
  }
}
