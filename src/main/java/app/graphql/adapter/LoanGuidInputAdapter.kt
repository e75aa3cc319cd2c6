/*
 * Writes the loanGuid variable of an AusActiveRequestForLoanQuery under the key loanGuid, using
 * d_2.a; it only serves the writing direction.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AusActiveRequestForLoanQuery

public object LoanGuidInputAdapter : b_2<AusActiveRequestForLoanQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusActiveRequestForLoanQuery {
    // Any attempt to read this type ends here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AusActiveRequestForLoanQuery
  ) {
    writer.n1("loanGuid")
    d_2.a.a(writer, customScalarAdapters, value.loanGuid)
  }
}
