package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter

/**
 * One edge of the loan task connection: a required cursor, plus a loan_task decoded by
 * ClearableSessionStore that may be null.
 */
object EdgeAdapter : Adapter<ActivityFeedLoanTasksQuery.LoanTaskEdge> {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.LoanTaskEdge
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.LoanTaskEdge {
    var cursor: String? = null
    var loanTask: ActivityFeedLoanTasksQuery.LoanTask? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = Adapters.stringAdapter.read(reader, customScalarAdapters)
        1 -> loanTask = Adapters.notNull(Adapters.nullable(ClearableSessionStore, true)).read(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // cursor!! throws NullPointerException when cursor is absent. A missing loan_task leaves
    // loanTask null.
    return ActivityFeedLoanTasksQuery.LoanTaskEdge(
        cursor = cursor!!,
        loanTask = loanTask
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.LoanTaskEdge
  ) {
    writer.name("cursor")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.cursor)
    // The JSON key is snake_case loan_task, while the property is loanTask.
    writer.name("loan_task")
    Adapters.notNull(Adapters.nullable(ClearableSessionStore, true)).write(writer,
        customScalarAdapters, value.loanTask)
  }

  private val RESPONSE_NAMES: List<String> = listOf("cursor", "loan_task")
}
