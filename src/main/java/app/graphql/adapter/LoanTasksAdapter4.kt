/*
 * Converts the result of MarkAllLoanTasksCompletedMutation to and from JSON. Its "loan_tasks" list
 * is read and written with the same GuidAdapter12 chain, so both directions accept the same
 * shapes.
 */
package app.graphql.adapter

import app.graphql.MarkAllLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTasksAdapter4 : Adapter<MarkAllLoanTasksCompletedMutation.Mark_all_loan_tasks_completed> {
  private val RESPONSE_FIELDS = listOf(
    "loan_tasks"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllLoanTasksCompletedMutation.Mark_all_loan_tasks_completed {
    var _loanTasks: List<MarkAllLoanTasksCompletedMutation.Loan_task>? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // The list may be null or missing, which gives null. Its entries have no nullable()
        // wrapper, so [t1, t2] reads fine while [t1, null] fails inside the element adapter.
        0 -> _loanTasks = GuidAdapter12.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MarkAllLoanTasksCompletedMutation.Mark_all_loan_tasks_completed(
      loan_tasks = _loanTasks
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllLoanTasksCompletedMutation.Mark_all_loan_tasks_completed) {
    writer.name("loan_tasks")
    // A null list is written as JSON null, not omitted.
    GuidAdapter12.obj().list().nullable().toJson(writer, customScalarAdapters, value.loan_tasks)
  }
}
