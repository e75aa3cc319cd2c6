/*
 * Writes the single loanGuid variable of the credit-loan-borrowers query. Decoding is unsupported
 * and throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery

public object LoanGuidInputAdapter2 : A3.b_2<GetCreditLoanBorrowersQuery> {
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: GetCreditLoanBorrowersQuery) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): GetCreditLoanBorrowersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  fun writeValue(writer: E3.g_2, customScalarAdapters: A3.o_2, value: GetCreditLoanBorrowersQuery) {
    // loanGuid is written on every call, with no presence check like the one applied to optional
    // variables.
    writer.n1("loanGuid")
    A3.d_2.a.a(writer, customScalarAdapters, value.loanGuid)
  }
}
