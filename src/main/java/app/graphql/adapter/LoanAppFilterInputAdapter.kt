/*
 * Writes the filter variables of BorrowerContextCheckQuery and is output-only, since b always
 * throws IllegalStateException. All three fields, appUserGuid, loanGuid and loanAppGuid, are
 * Optional, so a call can emit anywhere from none to all three keys.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.BorrowerContextCheckQuery

object LoanAppFilterInputAdapter: b_2<BorrowerContextCheckQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2): BorrowerContextCheckQuery =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: BorrowerContextCheckQuery
  ) {
    // A field that is Optional.Absent is skipped entirely, so with all three absent nothing is
    // passed to the writer.
    if (value.appUserGuid is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("appUserGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanGuid is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("loanGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("loanAppGuid")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
