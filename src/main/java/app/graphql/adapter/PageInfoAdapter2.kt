/*
 * Converts the pagination info of ActivityFeedPagedResolvedLoanTasksQuery between JSON and its
 * PageInfo type: two nullable cursor strings and a required hasNextPage flag.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter2 : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.PageInfo> {
    private val RESPONSE_NAMES = listOf<String>(
      "endCursor",
      "hasNextPage",
      "startCursor",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.PageInfo {
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      var startCursor: String? = null
      // Fields can come in any order. Each recognised name fills its local, and any other
      // selectName result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasNextPage must be present, or !! throws NullPointerException. For example, an object
      // holding only hasNextPage false yields PageInfo(endCursor = null, hasNextPage = false,
      // startCursor = null).
      return ActivityFeedPagedResolvedLoanTasksQuery.PageInfo(
          endCursor = endCursor,
          hasNextPage = hasNextPage!!,
          startCursor = startCursor
      )
    }

    /**
     * Null cursors are written as explicit JSON nulls rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("startCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    }
}
