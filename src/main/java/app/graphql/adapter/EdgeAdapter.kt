package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One edge of the loan task connection: a required cursor, plus a loan_task decoded by
 * ClearableSessionStore that may be null.
 */
object EdgeAdapter : Adapter<ActivityFeedLoanTasksQuery.Edge> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.Edge
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.Edge {
    var cursor: String? = null
    var loanTask: ActivityFeedLoanTasksQuery.Loan_task? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanTask = Adapters.notNull(Adapters.nullable(ClearableSessionStore, true)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // cursor!! throws NullPointerException when cursor is absent. A missing loan_task leaves
    // loanTask null.
    return ActivityFeedLoanTasksQuery.Edge(
        cursor = cursor!!,
        loanTask = loanTask
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.Edge
  ) {
    writer.name("cursor")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    // The JSON key is snake_case loan_task, while the property is loanTask.
    writer.name("loan_task")
    Adapters.notNull(Adapters.nullable(ClearableSessionStore, true)).toJson(writer,
        customScalarAdapters, value.loan_task)
  }

  private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")
}
