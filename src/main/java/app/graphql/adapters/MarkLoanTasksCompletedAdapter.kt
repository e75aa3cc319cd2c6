/*
 * Reads and writes the data of the mark-tasks-completed mutation. Its one field,
 * mark_loan_tasks_completed, is handed to LoanTasksAdapter, which is wrapped for object and null
 * handling.
 */
package app.graphql.adapters

import app.graphql.queries.MarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for Data
 */
object MarkLoanTasksCompletedAdapter : Adapter<MarkLoanTasksCompletedMutation.Data> {
  private val RESPONSE_KEYS = listOf(
      "mark_loan_tasks_completed",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkLoanTasksCompletedMutation.Data {
    var markLoanTasksCompleted: MarkLoanTasksCompletedMutation.MarkLoanTasksCompleted? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // nullable() lets the field be JSON null, and obj() opens and closes the nested object
        // around LoanTasksAdapter's own reading.
        0 -> markLoanTasksCompleted = LoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // A missing key and a null value both end up as a null markLoanTasksCompleted.
    return MarkLoanTasksCompletedMutation.Data(
        markLoanTasksCompleted = markLoanTasksCompleted
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MarkLoanTasksCompletedMutation.Data) {
    // Mirrors fromJson: when there is no result, this writes JSON null under the key.
    writer.name("mark_loan_tasks_completed")
    LoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.markLoanTasksCompleted)
  }
}
