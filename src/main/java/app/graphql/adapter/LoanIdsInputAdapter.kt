/*
 * Writes the LoanDocFoldersForLoanQuery variables. b always throws IllegalStateException, so this
 * adapter works for writing only.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.LoanDocFoldersForLoanQuery

object LoanIdsInputAdapter : b_2<LoanDocFoldersForLoanQuery> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanDocFoldersForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: LoanDocFoldersForLoanQuery
  ) {
    // A key is emitted only when its value is a D_2.c_2. Any other value leaves the key out
    // entirely instead of writing null.
    if (value.loanID is D_2.c_2) {
      writer.n1("loanID")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanID)
    }
    if (value.loanBorrowerId is D_2.c_2) {
      writer.n1("loanBorrowerId")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.loanBorrowerId)
    }
  }
}
