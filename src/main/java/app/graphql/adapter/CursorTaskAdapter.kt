/*
 * Reads and writes one edge of the unfinished aggregated loan tasks feed. An edge holds a required
 * cursor string and an optional loan_task object, which TypedResultAdapter3 converts.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery.Edge
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery.Loan_task
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CursorTaskAdapter : Adapter<Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var cursor: String? = null
    var loanTask: Loan_task? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // The true flag asks obj to buffer the nested object before TypedResultAdapter3 reads it,
        // and nullable turns a JSON null into a null loan task.
        1 -> loanTask = TypedResultAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // cursor!! throws NullPointerException when the response has no cursor field, while a missing
    // loan_task just stays null.
    return Edge(
        cursor = cursor!!,
        loan_task = loanTask
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Edge
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    // Fields are written in the same order as RESPONSE_NAMES, and loan_task is written even when
    // it is null.
    writer.name("loan_task")
    TypedResultAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_task)
  }

  private val RESPONSE_NAMES = listOf("cursor", "loan_task")
}
