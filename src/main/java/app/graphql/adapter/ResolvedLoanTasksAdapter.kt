/*
 * Converts ActivityFeedPagedResolvedLoanTasksQuery's Servicer_profile. It holds a count, read with
 * d_2.k, and the resolved_loan_tasks object, delegated to PageInfoEdgesAdapter. b collects both
 * from reader, and a writes them under the same snake_case keys in the same order.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile

object ResolvedLoanTasksAdapter : b_2<Servicer_profile> {
  private val RESPONSE_FIELDS = listOf(
      "resolved_loan_tasks_count",
      "resolved_loan_tasks"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Servicer_profile {
    var resolvedLoanTasksCount: Int? = null
    var resolvedLoanTasks: ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks? = null
    // The unlabelled break inside when leaves the while loop, not just the when. Results 0 and 1
    // pick the field by its position in RESPONSE_FIELDS, and a repeated key overwrites the earlier
    // value.
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> resolvedLoanTasksCount = d_2.k.b(reader, customScalarAdapters)
        1 -> resolvedLoanTasks = d_2.b(d_2.d(PageInfoEdgesAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is forced non-null, so either may be null in the result.
    return Servicer_profile(
        resolved_loan_tasks_count = resolvedLoanTasksCount,
        resolved_loan_tasks = resolvedLoanTasks
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: Servicer_profile
  ) {
    writer.n1("resolved_loan_tasks_count")
    d_2.k.a(writer, customScalarAdapters, value.resolved_loan_tasks_count)
    writer.n1("resolved_loan_tasks")
    d_2.b(d_2.d(PageInfoEdgesAdapter, false, 1, null)).a(writer, customScalarAdapters, value.resolved_loan_tasks)
  }
}
