package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery.ResolvedLoanTasks
import app.graphql.ActivityFeedLoanTasksQuery.ServicerProfile
import app.graphql.ActivityFeedLoanTasksQuery.TaskGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UnresolvedLoanTasksAdapter : Adapter<ServicerProfile> {
  /**
   * This order fixes branch indices 0 to 3 in fromJson; inserting a name shifts every later
   * branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "unresolved_loan_tasks_count",
    "resolved_loan_tasks_count",
    "unresolved_loan_tasks",
    "resolved_loan_tasks",
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServicerProfile,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfile {
    // All four fields are nullable, so a response missing any of them still parses.
    var _unresolvedLoanTasksCount: Int? = null
    var _resolvedLoanTasksCount: Int? = null
    var _unresolvedLoanTasks: List<TaskGroup?>? = null
    var _resolvedLoanTasks: ResolvedLoanTasks? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The counts are read as separate fields; nothing here checks them against the sizes of
        // the task lists.
        0 -> _unresolvedLoanTasksCount = NullableIntAdapter.fromJson(
            reader, customScalarAdapters)
        1 -> _resolvedLoanTasksCount = NullableIntAdapter.fromJson(
            reader, customScalarAdapters)
        // unresolved_loan_tasks is a list of nullable task groups, while resolved_loan_tasks below
        // is a single nullable object.
        2 -> _unresolvedLoanTasks = TaskGroupAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        3 -> _resolvedLoanTasks = PageInfoEdgesAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ServicerProfile(
      unresolvedLoanTasksCount = _unresolvedLoanTasksCount,
      resolvedLoanTasksCount = _resolvedLoanTasksCount,
      unresolvedLoanTasks = _unresolvedLoanTasks,
      resolvedLoanTasks = _resolvedLoanTasks,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServicerProfile,
  ) {
    writer.name("unresolved_loan_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolvedLoanTasksCount)
    writer.name("resolved_loan_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.resolvedLoanTasksCount)
    writer.name("unresolved_loan_tasks")
    TaskGroupAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.unresolvedLoanTasks)
    writer.name("resolved_loan_tasks")
    PageInfoEdgesAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.resolvedLoanTasks)
  }
}
