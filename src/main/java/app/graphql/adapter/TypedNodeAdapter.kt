/*
 * Decodes a loan into its __typename plus the full loan fragment that LoanAdapter reads from the
 * same object, and encodes it back the same way. Reading makes two passes over one object, so the
 * order of the steps matters.
 */
package app.graphql.adapter

import app.graphql.FullLoanQuery
import app.loan.graphql.LoanAdapter

public object TypedNodeAdapter : A3.b_2<FullLoanQuery.Loan> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      FullLoanQuery.Loan {
    var typename: String? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from its start.
    reader.S()
    val fullLoanFragment = LoanAdapter.fromJson(reader, customScalarAdapters)
    return FullLoanQuery.Loan(
    typename!!,
    fullLoanFragment
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: FullLoanQuery.Loan
  ) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object after __typename, without a
        // nested key of their own.
        LoanAdapter.toJson(writer, customScalarAdapters, value.fullLoanFragment)
    }
}
