/*
 * Writes the variables of the loans-and-loan-apps query. The reading entry point throws
 * IllegalStateException because decoding this input type is unsupported.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery

public object DisplayInputAdapter : A3.b_2<LoansAndLoanAppsQuery> {
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoansAndLoanAppsQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoansAndLoanAppsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  fun writeValue(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoansAndLoanAppsQuery) {
    // Optional variables are only written when a value is present.
    if (value.display is A3.D_2.c_2) {
      writer.n1("display")
      A3.d_2.e(A3.d_2.l).d(writer, customScalarAdapters, value.display)
    }
  }
}
