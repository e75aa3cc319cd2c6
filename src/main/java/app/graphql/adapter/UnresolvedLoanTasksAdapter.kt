/*
 * Reads and writes a servicer profile from the activity-feed loan tasks query. The profile holds
 * two nullable task counts, a list of unresolved task groups and a resolved-task object. fromJson
 * fills four local variables in whatever order the fields arrive, then builds Servicer_profile
 * once selectName finds no further listed name. writeTo emits the four keys in the order of
 * RESPONSE_NAMES. No field is required at this level, so a missing key just leaves that value
 * null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery.Resolved_loan_tasks
import app.graphql.ActivityFeedLoanTasksQuery.Servicer_profile
import app.graphql.ActivityFeedLoanTasksQuery.Unresolved_loan_task
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UnresolvedLoanTasksAdapter : Adapter<Servicer_profile> {
  /**
   * Indices 0 to 3 in fromJson refer to these positions, so reordering this list without the
   * branches would store values in the wrong variables.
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
    `value`: Servicer_profile,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Servicer_profile {
    var _unresolvedLoanTasksCount: Int? = null
    var _resolvedLoanTasksCount: Int? = null
    var _unresolvedLoanTasks: List<Unresolved_loan_task?>? = null
    var _resolvedLoanTasks: Resolved_loan_tasks? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _unresolvedLoanTasksCount = NullableIntAdapter.fromJson(
            reader, customScalarAdapters)
        1 -> _resolvedLoanTasksCount = NullableIntAdapter.fromJson(
            reader, customScalarAdapters)
        // obj() reads each task group as its own object, and both the list and its entries may be
        // null.
        2 -> _unresolvedLoanTasks = TaskGroupAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // The resolved tasks arrive as a single object, not a list, and PageInfoEdgesAdapter3
        // reads it.
        3 -> _resolvedLoanTasks = PageInfoEdgesAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Null entries of unresolved tasks are dropped, so [g1, null, g2] becomes [g1, g2]. The counts
    // are copied as received and are not checked against any list size.
    return Servicer_profile(
      unresolved_loan_tasks_count = _unresolvedLoanTasksCount,
      resolved_loan_tasks_count = _resolvedLoanTasksCount,
      unresolved_loan_tasks = _unresolvedLoanTasks?.filterNotNull(),
      resolved_loan_tasks = _resolvedLoanTasks,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Servicer_profile,
  ) {
    writer.name("unresolved_loan_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.unresolved_loan_tasks_count)
    writer.name("resolved_loan_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.resolved_loan_tasks_count)
    writer.name("unresolved_loan_tasks")
    TaskGroupAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.unresolved_loan_tasks)
    writer.name("resolved_loan_tasks")
    PageInfoEdgesAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.resolved_loan_tasks)
  }
}
