/*
 * Reads and writes the top-level data of the paginated loans query. Its only key, loans, is handed
 * to PagedNodesAdapter3 in both directions.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery

public object LoansAdapter2 : A3.b_2<PaginatedLoansQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("loans")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PaginatedLoansQuery.Data {
    var loans: PaginatedLoansQuery.Loans? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> loans = A3.d_2.b(A3.d_2.c(PagedNodesAdapter3, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing loans key is passed through as null instead of failing.
    return PaginatedLoansQuery.Data(
    loans = loans
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: PaginatedLoansQuery.Data
  ) {
    writer.n1("loans")
    A3.d_2.b(A3.d_2.c(PagedNodesAdapter3, false)).a(writer, customScalarAdapters, value.loans)
  }
}
