/*
 * Converts the start and end cursors of a task-template page between JSON and the query's
 * PageInfo. Both cursors are nullable, so fromJson never fails on a missing key. For example,
 * {"endCursor":"abc"} yields startCursor null and endCursor "abc". toJson always writes both keys,
 * using JSON null for an absent cursor.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.NexusPayTaskTemplatesQuery as PayTaskTemplatesQuery

/**
 * Contains pagination-specific data.
 */
object PageCursorsAdapter : Adapter<PayTaskTemplatesQuery.PageInfo> {
  /**
   * Positions in this list are the indexes that selectName returns and that the when branches
   * match on.
   */
  private val FIELD_NAMES = listOf("startCursor", "endCursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PayTaskTemplatesQuery.PageInfo {
    var startCursor: String? = null
    var endCursor: String? = null
    // The loop ends when selectName returns something other than 0 or 1. A repeated key overwrites
    // the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return PayTaskTemplatesQuery.PageInfo(
        startCursor = startCursor,
        endCursor = endCursor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PayTaskTemplatesQuery.PageInfo,
  ) {
    writer.name("startCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
