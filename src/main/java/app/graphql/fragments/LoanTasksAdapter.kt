/*
 * Reads and writes the one nodes field of the loan tasks object, a nullable list whose entries may
 * each be null. Each entry goes through TaskNodeAdapter wrapped by obj(true), nullable() and
 * list(). toJson uses the same chain, so what it writes has the shape fromJson accepts.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanTasksAdapter : Adapter<LoDashboardTasksFragment.LoanTasks> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoDashboardTasksFragment.LoanTasks {
    var _nodes: List<LoDashboardTasksFragment.TaskNode?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Nodes are buffered so their adapter can rewind and read the fragment fields
        0 -> _nodes = TaskNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // When the object has no nodes key, the result holds null rather than an empty list.
    return LoDashboardTasksFragment.LoanTasks(
      nodes = _nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoDashboardTasksFragment.LoanTasks) {
    writer.name("nodes")
    TaskNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "nodes"
  )
}
