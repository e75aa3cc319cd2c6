/*
 * Converts a task group between JSON and TaskListGroupFragment, reading two title strings and two
 * task lists. Incomplete tasks go through CardItemAdapter2 and complete tasks through
 * CompleteTaskAdapter. Each is wrapped by obj(true) so the element adapter gets a buffered object
 * it can rewind. All five fields are required, and the null checks run only after the read loop
 * ends.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TaskGroupAdapter : Adapter<TaskListGroupFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "incompleteTasksTitle",
      "completeTasksTitle", "incompleteTasks", "completeTasks")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskListGroupFragment {
    var typename: String? = null
    var incompleteTasksTitle: String? = null
    var completeTasksTitle: String? = null
    var incompleteTasks: List<TaskListGroupFragment.IncompleteTask>? = null
    var completeTasks: List<TaskListGroupFragment.CompleteTask>? = null
    
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> incompleteTasksTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> completeTasksTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        // The list is read with list() alone, so unlike the card adapters it is not declared
        // nullable; an empty array gives an empty list.
        3 -> incompleteTasks =
            CardItemAdapter2.obj(true).list().fromJson(reader,
            customScalarAdapters)
        4 -> completeTasks =
            CompleteTaskAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // These checks run in field order, so when several fields are missing the NullPointerException
    // comes from the first of them. Passing them also lets the constructor take non-null values.
    typename!!
    incompleteTasksTitle!!
    completeTasksTitle!!
    incompleteTasks!!
    completeTasks!!
    return TaskListGroupFragment(typename, incompleteTasksTitle, completeTasksTitle, incompleteTasks,
        completeTasks)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskListGroupFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("incompleteTasksTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.incompleteTasksTitle)
    writer.name("completeTasksTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.completeTasksTitle)
    writer.name("incompleteTasks")
    CardItemAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.incompleteTasks)
    writer.name("completeTasks")
    CompleteTaskAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.completeTasks)
  }
}
