/*
 * Reads and writes the data payload of ActivityFeedMarkLoanTasksCompletedMutation, whose single
 * field mark_loan_tasks_completed is an optional object handled by LoanTasksAdapter. The Kotlin
 * property keeps the snake_case wire name while the local variable uses camelCase, so renaming
 * either one must leave the JSON key string intact.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkLoanTasksCompletedAdapter :
    Adapter<ActivityFeedMarkLoanTasksCompletedMutation.Data> {
  private val RESPONSE_KEYS = listOf(
    "mark_loan_tasks_completed",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkLoanTasksCompletedMutation.Data {
    var markLoanTasksCompleted: ActivityFeedMarkLoanTasksCompletedMutation.Mark_loan_tasks_completed?
        = null
    // Loops until selectName no longer returns the index of mark_loan_tasks_completed; if the key
    // is absent, the result stays null.
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> markLoanTasksCompleted =
            LoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedMarkLoanTasksCompletedMutation.Data(
      mark_loan_tasks_completed = markLoanTasksCompleted
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedMarkLoanTasksCompletedMutation.Data
  ) {
    writer.name("mark_loan_tasks_completed")
    // Writes an explicit null when the mutation result is null.
    LoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.mark_loan_tasks_completed)
  }
}
