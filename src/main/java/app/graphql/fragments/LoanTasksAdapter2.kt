/*
 * Wraps the task list of the dashboard tasks fragment, converting its nodes array with
 * TypedNodeAdapter in both directions.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTasksAdapter2 : Adapter<TmDashboardTasksFragment.LoanTasks> {
  private val RESPONSE_KEYS = listOf(
    "nodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TmDashboardTasksFragment.LoanTasks {
    var _nodes: List<TmDashboardTasksFragment.TaskNode?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The adapter chain reads from the inside out: each element is buffered, each element may
        // be null, and the array itself may be null. For example, [null, {...}] gives a two-item
        // list whose first item is null.
        0 -> _nodes = TypedNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TmDashboardTasksFragment.LoanTasks(
      nodes = _nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TmDashboardTasksFragment.LoanTasks) {
    writer.name("nodes")
    TypedNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
