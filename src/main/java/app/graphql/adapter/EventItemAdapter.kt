/*
 * Converts one aggregated loan task between JSON and
 * ActivityFeedMarkLoanTasksCompletedMutation.Aggregated_loan_task. fromJson gathers fields in
 * whatever order the reader delivers them into nullable locals, then builds the object. toJson
 * writes all seven keys in the fixed RESPONSE_NAMES order. The index of each name in
 * RESPONSE_NAMES is the branch number in fromJson, so the list and the when-branches must change
 * together.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation

/**
 * One aggregated loan task of the mark-completed result. event_id, event_name and should_aggregate
 * are required; the other fields may be null or absent.
 */
object EventItemAdapter : Adapter<ActivityFeedMarkLoanTasksCompletedMutation.Aggregated_loan_task> {
  /**
   * Position matters, because selectName returns an index into this list. For example, a key
   * "icon" yields 5 and goes to the icon branch, so reordering the list without renumbering the
   * branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("total_tasks_count", "event_id", "event_name", "title",
      "subtitle", "icon", "should_aggregate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedMarkLoanTasksCompletedMutation.Aggregated_loan_task {
    // Every field starts as null so that a key missing from the JSON can be detected when the
    // object is built. If a key appears twice, the later value overwrites the earlier one.
    var totalTasksCount: Int? = null
    var eventId: String? = null
    var eventName: String? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var shouldAggregate: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> totalTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> shouldAggregate = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! on event_id, event_name and should_aggregate throws NullPointerException when the
    // JSON lacked those keys, so an incomplete task is never built. The other four fields pass
    // through as null.
    return ActivityFeedMarkLoanTasksCompletedMutation.Aggregated_loan_task(
      total_tasks_count = totalTasksCount,
      event_id = eventId!!,
      event_name = eventName!!,
      title = title,
      subtitle = subtitle,
      icon = icon,
      should_aggregate = shouldAggregate!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedMarkLoanTasksCompletedMutation.Aggregated_loan_task
  ) {
    // Every key is written, nulls included, so a null title comes out as "title": null rather than
    // being left out.
    writer.name("total_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_tasks_count)
    writer.name("event_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.event_id)
    writer.name("event_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.event_name)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("should_aggregate")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.should_aggregate)
  }
}
