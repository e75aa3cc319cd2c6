/*
 * Reads and writes the single loan_task key of an Edge. Its object is passed to
 * TypenameFragmentAdapter7 through the same wrapper chain on both the read side and the write
 * side.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery.Edge

/**
 * One edge of the home screen's loan tasks: loan_task (the alias of node) may be null.
 */
public object LoanTaskAdapter : b_2<Edge> {
  private val FIELD_NAMES: List<String> = listOf(
      "loan_task"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Edge {
    var loanTask: app.graphql.ActivityFeedLoanTaskHomeScreenQuery.Loan_task? = null
    // The loop stores loan_task on result 0 and stops on any other result. With no loan_task key,
    // the Edge is built with null.
    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> loanTask = d_2.b(d_2.c(TypenameFragmentAdapter7, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return Edge(
      loan_task = loanTask
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Edge,
  ) {
    writer.n1("loan_task")
    d_2.b(d_2.c(TypenameFragmentAdapter7, true)).a(writer, customScalarAdapters, value.loan_task)
  }
}
