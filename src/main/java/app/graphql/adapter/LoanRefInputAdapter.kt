/*
 * Serializes a LoanRefInput for sending only: reading always throws, while writing emits the two
 * guid fields conditionally and borrowerType every time.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import operations.LoanRefInput
import app.graphql.adapter2.TextScalarAdapter

public object LoanRefInputAdapter : b_2<LoanRefInput> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanRefInput = throw IllegalStateException("Input type used in output position")

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanRefInput,
  ) {
    with(writer) {
      // loanGuid, and likewise loanAppGuid below, is written only when it is a D_2.c_2 instance;
      // otherwise neither its key nor its value is emitted.
      if (value.loanGuid is D_2.c_2) {
        writer.n1("loanGuid")
        d_2.e(d_2.i).d(this, customScalarAdapters,
            value.loanGuid) }
      if (value.loanAppGuid is D_2.c_2) {
        writer.n1("loanAppGuid")
        d_2.e(d_2.i).d(this, customScalarAdapters,
            value.loanAppGuid) }
      writer.n1("borrowerType")
      TextScalarAdapter.toJson(this, customScalarAdapters, value.borrowerType)
    }
  }
}
