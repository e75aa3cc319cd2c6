/*
 * Reads and writes the single edges field of ActivityFeedLoanTaskHomeScreenQuery's Loan_tasks.
 * That field is a nullable list of nullable Edge items, whose elements are handled by
 * LoanTaskAdapter inside nested d_2 wrappers.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.Edge
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.Loan_tasks

public object EdgesAdapter : b_2<Loan_tasks> {
  private val FIELD_NAMES: List<String> = listOf(
      "edges"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      Loan_tasks {
    var edges: List<Edge?>? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // If edges never matches, the list stays null, and a passes that null through the same
        // wrapper chain.
        0 -> edges = d_2.b(d_2.a(d_2.b(d_2.d(LoanTaskAdapter, false, 1, null)))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Loan_tasks(
      edges =
          edges
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Loan_tasks,
  ) {
    writer.n1("edges")
    d_2.b(d_2.a(d_2.b(d_2.d(LoanTaskAdapter, false, 1, null)))).a(writer, customScalarAdapters, value.edges)
  }
}
