/*
 * Decodes a task node in two passes. It first picks out __typename, then rewinds and passes the
 * whole object to TaskFragmentAdapter, so the node holds both the type name and the fragment. This
 * depends on the obj(true) buffering set up in LoanTasksAdapter. toJson writes __typename and then
 * lets the fragment adapter write its own fields into the same object.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaskNodeAdapter : Adapter<LoDashboardTasksFragment.TaskNode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoDashboardTasksFragment.TaskNode {
    var _typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    val _taskFragment = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A node without __typename fails here with a NullPointerException.
    return LoDashboardTasksFragment.TaskNode(
      __typename = _typename!!,
      taskFragment = _taskFragment
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LoDashboardTasksFragment.TaskNode) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.taskFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
