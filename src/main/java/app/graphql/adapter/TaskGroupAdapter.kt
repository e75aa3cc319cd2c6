/*
 * Converts one Unresolved_loan_task of ActivityFeedLoanTasksQuery between JSON and the model.
 * fromJson fills eight locals as their names arrive, in any order, and builds the model once
 * selectName returns an index outside RESPONSE_NAMES. The nested loan_tasks object goes to
 * EdgesAdapter2. Five fields are nullable, but event_id, event_name and should_aggregate are
 * required, so fromJson throws if any of those three is missing. toJson writes all eight keys in
 * list order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ActivityFeedLoanTasksQuery

object TaskGroupAdapter : Adapter<ActivityFeedLoanTasksQuery.Unresolved_loan_task> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.Unresolved_loan_task {
    // The locals start null even for the required fields. Presence is enforced only by the !!
    // checks when the model is built.
    var totalTasksCount: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var eventId: String? = null
    var eventName: String? = null
    var shouldAggregate: Boolean? = null
    var loanTasks: ActivityFeedLoanTasksQuery.Loan_tasks? = null
    // The loop has no break, because the else branch returns directly. At that point a missing
    // event_id, event_name or should_aggregate throws NullPointerException through !!.
    while (true)  {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> totalTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the nullable adapters above, StringAdapter does not accept a JSON null. A null
        // event_id therefore fails while it is being read, not when the model is built.
        4 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> shouldAggregate = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null gives a null loanTasks. Otherwise EdgesAdapter2 reads the body of the
        // object.
        7 -> loanTasks = EdgesAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return ActivityFeedLoanTasksQuery.Unresolved_loan_task(
          total_tasks_count = totalTasksCount,
          title = title,
          subtitle = subtitle,
          icon = icon,
          event_id = eventId!!,
          event_name = eventName!!,
          should_aggregate = shouldAggregate!!,
          loan_tasks = loanTasks
        )
      }
    }
  }

  /**
   * Required fields are written with the non-null adapters, as in fromJson, so a model read by
   * fromJson writes back the same eight keys.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.Unresolved_loan_task
  ) {
    writer.name("total_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_tasks_count)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("event_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.event_id)
    writer.name("event_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.event_name)
    writer.name("should_aggregate")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.should_aggregate)
    writer.name("loan_tasks")
    EdgesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan_tasks)
  }

  /**
   * Positions 4 to 6 belong to the required fields. Keep this order in step with the when
   * branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "total_tasks_count",
    "title",
    "subtitle",
    "icon",
    "event_id",
    "event_name",
    "should_aggregate",
    "loan_tasks"
  )
}
