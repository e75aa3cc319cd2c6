/*
 * Maps the loan application's borrower and co_borrower objects to and from the reader and writer.
 * The read loop fills whichever of the two keys appears, in any order, and ends on any other
 * result. The write side emits both keys with the same adapters, borrower first.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery

public object BorrowersAdapter : A3.b_2<GetVOIELoanAppDetailsQuery.User_loan_app> {
  private val FIELD_NAMES: List<String> = listOf("borrower", "co_borrower")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      GetVOIELoanAppDetailsQuery.User_loan_app {
    var borrower: GetVOIELoanAppDetailsQuery.Borrower? = null
    var coBorrower: GetVOIELoanAppDetailsQuery.Co_borrower? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> borrower = A3.d_2.c(TypenameWrapperAdapter3, true).b(reader, customScalarAdapters)
        1 -> coBorrower = A3.d_2.b(A3.d_2.c(TypenameFragmentAdapter4, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetVOIELoanAppDetailsQuery.User_loan_app(
    borrower!!,
    coBorrower
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: GetVOIELoanAppDetailsQuery.User_loan_app
  ) {
    writer.n1("borrower")
    A3.d_2.c(TypenameWrapperAdapter3, true).a(writer, customScalarAdapters, value.borrower)

    writer.n1("co_borrower")
    A3.d_2.b(A3.d_2.c(TypenameFragmentAdapter4, true)).a(writer, customScalarAdapters, value.co_borrower)
  }
}
