/*
 * Converts GetCreditLoanAppBorrowersQuery's Co_borrower. b reads __typename, calls reader.S(),
 * then builds creditLoanAppBorrowerFragment with PersonalDetailsAdapter.fromJson on the same
 * reader. a writes __typename and then hands the fragment to PersonalDetailsAdapter.toJson.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetCreditLoanAppBorrowersQuery.Co_borrower
import app.loan.graphql.PersonalDetailsAdapter

public object TypenameNodeAdapter : b_2<Co_borrower> {
  private val RESPONSE_FIELDS = listOf(
      "__typename"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Co_borrower {
    var typename: String? = null

    loop@ while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.S()
    val fragment = PersonalDetailsAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required: the !! throws NullPointerException when the loop ended before that
    // key appeared.
    return Co_borrower(
        __typename = typename!!,
        creditLoanAppBorrowerFragment = fragment
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Co_borrower
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

    PersonalDetailsAdapter.toJson(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)
  }
}
