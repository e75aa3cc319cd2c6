/*
 * Converts TMPaginatedLoanAppsQuery.Node, pairing its __typename with a paginatedLoanAppFragment
 * that LoanAppAdapter3 handles on the same reader or writer.
 */
package app.graphql.adapter

import app.graphql.TMPaginatedLoanAppsQuery
import app.loan.graphql.LoanAppAdapter3

object TypenameAdapter3 : A3.b_2<TMPaginatedLoanAppsQuery.Node> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): TMPaginatedLoanAppsQuery.Node {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same reader only after the __typename loop ends and reader.S()
    // is called. typename!! below throws NullPointerException if no __typename was read.
    reader.S()
    val paginatedLoanAppFragment = LoanAppAdapter3.fromJson(reader, customScalarAdapters)

    return TMPaginatedLoanAppsQuery.Node(
      __typename = typename!!,
      paginatedLoanAppFragment = paginatedLoanAppFragment
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: TMPaginatedLoanAppsQuery.Node
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)

    // The fragment gets no field name of its own; it goes straight after __typename on the same
    // writer.
    LoanAppAdapter3.toJson(writer, customScalarAdapters, value.paginatedLoanAppFragment)
  }
}
