/*
 * Converts the MarkAggregatedLoanTaskCompleted result of the activity-feed mutation, whose only
 * key is loan_tasks.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation as MarkAggregatedLoanTaskCompletedMutation

/**
 * Wraps loan_tasks, a list whose elements are each handled by GuidOnlyAdapter through the nested d_2 calls.
 */
object LoanTasksAdapter3 : b_2<MarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      MarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted {
    var _loanTasks: List<MarkAggregatedLoanTaskCompletedMutation.LoanTask?>? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> _loanTasks =
            d_2.b(d_2.a(d_2.d(GuidOnlyAdapter,
            false))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // filterNotNull drops null elements but keeps a null list null. For example, a read of [t1,
    // null, t2] becomes [t1, t2], so writing the object back produces two entries, not three.
    return MarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted(
      loanTasks = _loanTasks?.filterNotNull()
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: MarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted
  ) {
    // Writing uses the same adapter chain as reading. loanTasks may be null and is passed through
    // unchanged.
    writer.n1("loan_tasks")
    d_2.b(d_2.a(d_2.d(GuidOnlyAdapter,
        false))).a(writer, customScalarAdapters, value.loanTasks)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "loan_tasks"
  )
}
