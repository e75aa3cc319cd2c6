/*
 * Writes an ExtraLoanAppDataQuery's loanAppGuid variable under the key loanAppGuid; the adapter
 * only works in the writing direction.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ExtraLoanAppDataQuery

public object LoanAppGuidInputAdapter : b_2<ExtraLoanAppDataQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      ExtraLoanAppDataQuery {
    // Reading is unsupported: every call to b throws, so only a may be used.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ExtraLoanAppDataQuery
  ) {
    writer.n1("loanAppGuid")
    d_2.a.a(writer, customScalarAdapters, value.loanAppGuid)
  }
}
