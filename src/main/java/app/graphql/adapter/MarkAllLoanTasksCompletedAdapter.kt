/*
 * Reads and writes MarkAllLoanTasksCompletedMutation.Data, whose only field is delegated to
 * LoanTasksAdapter4 wrapped by d_2.d and d_2.b. b calls reader.X0 with RESPONSE_NAMES in a loop,
 * keeps the value on index 0 and stops on any other index. a sends the same field name back out
 * through the same adapter chain.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.MarkAllLoanTasksCompletedMutation

object MarkAllLoanTasksCompletedAdapter: b_2<MarkAllLoanTasksCompletedMutation.Data> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          MarkAllLoanTasksCompletedMutation.Data {
    var markAllLoanTasksCompleted: MarkAllLoanTasksCompletedMutation.Mark_all_loan_tasks_completed? = null

    while(true) {
      // If index 0 is never returned, markAllLoanTasksCompleted stays null and Data is built with
      // that null instead of failing.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> markAllLoanTasksCompleted = d_2.b(d_2.d(LoanTasksAdapter4, false)).b(reader,
                customScalarAdapters)
        else -> break
      }
    }

    return MarkAllLoanTasksCompletedMutation.Data(
      mark_all_loan_tasks_completed = markAllLoanTasksCompleted
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: MarkAllLoanTasksCompletedMutation.Data
  ) {
    writer.n1("mark_all_loan_tasks_completed")
    d_2.b(d_2.d(LoanTasksAdapter4, false)).a(writer, customScalarAdapters, value.mark_all_loan_tasks_completed)
  }

  /**
   * The position of each name in this list is the index the when branches match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("mark_all_loan_tasks_completed")
}
