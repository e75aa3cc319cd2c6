/*
 * Converts one Edge1 of ActivityFeedLoanTasksQuery between JSON and Kotlin. fromJson reads the two
 * keys in whichever order they arrive, and writeValue always writes cursor first, then loan_task.
 * Both directions reach TypenameNodeAdapter3 through the same nullable wrapper, so the nested task
 * object is encoded and decoded alike.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One edge of the loan task connection: a required cursor, plus a loan_task decoded by
 * TypenameNodeAdapter3 that may be null.
 */
object EdgeAdapter : Adapter<ActivityFeedLoanTasksQuery.Edge1> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.Edge1
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.Edge1 {
    var cursor: String? = null
    var loanTask: ActivityFeedLoanTasksQuery.Loan_task? = null
    while (true) {
      // Index 0 is cursor and 1 is loan_task. Any other result from selectName leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanTask = Adapters.nullable(TypenameNodeAdapter3, true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // cursor!! throws NullPointerException if the edge had no cursor key, while a missing
    // loan_task simply stays null.
    return ActivityFeedLoanTasksQuery.Edge1(
        cursor = cursor!!,
        loan_task = loanTask
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.Edge1
  ) {
    // The key order here is fixed, whatever the order was in the JSON that fromJson read.
    writer.name("cursor")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("loan_task")
    Adapters.nullable(TypenameNodeAdapter3, true).toJson(writer,
        customScalarAdapters, value.loan_task)
  }

  private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")
}
