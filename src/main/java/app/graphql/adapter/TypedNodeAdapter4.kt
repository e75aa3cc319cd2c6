/*
 * Converts LoanDetailsLoanProgressQuery's LoanDetails, pairing a __typename with a fragment read
 * and written by LoanSubtypeAdapter. b collects __typename, calls reader.S(), and passes the same
 * reader to LoanSubtypeAdapter.fromJson. a writes __typename, then calls LoanSubtypeAdapter.toJson
 * with the same writer.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.loan.graphql.LoanSubtypeAdapter
import app.graphql.LoanDetailsLoanProgressQuery.LoanDetails

public object TypedNodeAdapter4 : b_2<LoanDetails> {
  private val FIELD_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanDetails {
    var typename: String? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back so the fragment adapter reads the same object.
    reader.S()
    val __loanDetailsFragment = LoanSubtypeAdapter.fromJson(reader, customScalarAdapters)
    return LoanDetails(
      __typename = typename!!,
      loanDetailsFragment = __loanDetailsFragment
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanDetails,
  ) {
    with(writer) {
      writer.n1("__typename")
      d_2.a.a(writer, customScalarAdapters, value.__typename)
    }
    // The fragment is written right after __typename with no key written for it here, mirroring
    // how b reads it from the same reader.
    LoanSubtypeAdapter.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
  }
}
