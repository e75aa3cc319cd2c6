/*
 * Reads and writes a loan task returned by the mark-tasks-completed mutation, which carries only
 * its guid.
 */
package app.graphql.adapters

import app.graphql.queries.MarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Response adapter for LoanTask
 */
object GuidOnlyAdapter : Adapter<MarkLoanTasksCompletedMutation.LoanTask> {
  private val RESPONSE_KEYS = listOf(
      "guid",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkLoanTasksCompletedMutation.LoanTask {
    var guid: String? = null

    // guid is the only listed name, so it is the only value stored. The loop ends once selectName
    // returns an index outside the list.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid is required: a response without it fails here with NullPointerException.
    return MarkLoanTasksCompletedMutation.LoanTask(
        guid = guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MarkLoanTasksCompletedMutation.LoanTask) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
