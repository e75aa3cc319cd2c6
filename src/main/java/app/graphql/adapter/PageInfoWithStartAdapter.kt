/*
 * Maps the PageInfo of ActivityFeedUnfinishedAggregatedLoanTasksQuery to and from JSON. The object
 * has nullable endCursor and startCursor strings and a required hasNextPage flag. fromJson
 * collects fields by index until the object ends, then builds PageInfo. toJson always writes all
 * three keys.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoWithStartAdapter : Adapter<PageInfo> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    // startCursor, like endCursor, may stay null whether it is absent or JSON null.
    var startCursor: String? = null
    while (true) {
      // Indexes follow RESPONSE_NAMES: 0 is endCursor, 1 is hasNextPage and 2 is startCursor. JSON
      // order does not matter.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only hasNextPage is forced non-null. For example, {"startCursor": "a", "hasNextPage": true}
    // gives endCursor null, hasNextPage true and startCursor "a".
    return PageInfo(
      endCursor = endCursor,
      hasNextPage = hasNextPage!!,
      startCursor = startCursor,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageInfo,
  ) {
    // The output key order is endCursor, hasNextPage, startCursor, regardless of the order they
    // were read in.
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
  }

  /**
   * Adding a name here also needs a matching index branch in fromJson, or its value is read and
   * dropped.
   */
  private val RESPONSE_NAMES = listOf("endCursor", "hasNextPage", "startCursor")
}
