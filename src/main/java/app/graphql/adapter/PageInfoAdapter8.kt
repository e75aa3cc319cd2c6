/*
 * Converts pagination data for the activity-feed loan-tasks query between JSON and its PageInfo.
 * fromJson gathers endCursor, hasNextPage and startCursor in whatever order the keys come, then
 * builds the value. toJson writes them back in FIELD_NAMES order. Only hasNextPage is required;
 * the two cursors may be missing or null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ActivityFeedLoanTasksQuery

/**
 * Contains pagination-specific data.
 */
object PageInfoAdapter8 : Adapter<ActivityFeedLoanTasksQuery.PageInfo> {
  /**
   * Index 0 is endCursor, 1 is hasNextPage and 2 is startCursor. Reordering this list without
   * changing the when branches would put values into the wrong fields.
   */
  private val FIELD_NAMES = listOf("endCursor", "hasNextPage", "startCursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.PageInfo {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A non-nullable adapter is used here, so the flag is expected as a JSON boolean.
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without hasNextPage makes `!!` throw. {"hasNextPage":false} on its own gives a
    // page with both cursors null.
    return ActivityFeedLoanTasksQuery.PageInfo(
        endCursor = endCursor,
        hasNextPage = hasNextPage!!,
        startCursor = startCursor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.PageInfo,
  ) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
  }
}
