/*
 * Sends the argument-free mark_all_loan_tasks_completed mutation. MarkAllLoanTasksCompletedAdapter
 * reads the guid of each returned loan task into Data.
 */
package app.graphql

import A3.B_2
import A3.b_2
import A3.d_2
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.MarkAllLoanTasksCompletedAdapter

class MarkAllLoanTasksCompletedMutation() :
    y_2<MarkAllLoanTasksCompletedMutation.Data> {
  /**
   * The mutation declares no variables, so there is nothing to write here.
   */
  override fun a(
      writer: g_2,
      customScalarAdapters: o_2
  ) {
    // EXPECTED-NOTHING
  }

  override fun c(): String = queryString()

  override fun name(): String = "ActivityFeedMarkAllLoanTasksCompleted"

  override fun id(): String = "6e7f540d0fe14c80fac56cdaad6086efe20e456126eb94109d424e57abb9324d"

  // wrap as object adapter, buffered = false
  override fun b(): b_2<Data> = d_2.d(MarkAllLoanTasksCompletedAdapter, false, 1, null)

  /**
   * With no properties to compare, any two instances are equal and share one hash. A null other
   * yields null on the right side, so the result is false.
   */
  override fun equals(other: Any?): Boolean = this::class == other?.let{it::class}

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val mark_all_loan_tasks_completed: Mark_all_loan_tasks_completed?
  ) : B_2.a_2

  data class Mark_all_loan_tasks_completed(
    val loan_tasks: List<Loan_task>?
  )

  data class Loan_task(
    val guid: String
  )

  companion object {
    fun queryString() = "mutation ActivityFeedMarkAllLoanTasksCompleted { mark_all_loan_tasks_completed { loan_tasks { guid } } }"
  }
}
