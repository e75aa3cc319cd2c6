/*
 * Converts GetRecentContactsQuery.PageInfo to and from JSON. fromJson fills four nullable locals
 * from whichever keys appear, in any order, and then requires the two booleans. toJson writes all
 * four keys in RESPONSE_NAMES order, nulls included.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Page info of the recent contacts. Both page flags are required and both cursors are optional.
 */
object PageInfoAdapter5 : Adapter<GetRecentContactsQuery.PageInfo> {
  /**
   * The list order must match the when-branches; for example, "hasPreviousPage" yields 3 and is
   * read as a boolean.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "hasNextPage",
    "startCursor",
    "endCursor",
    "hasPreviousPage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetRecentContactsQuery.PageInfo {
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    var endCursor: String? = null
    var hasPreviousPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The cursors use the nullable adapter, so a JSON null or a missing cursor ends up as null
        // instead of failing.
        1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both page flags go through !!, so a response without hasNextPage or hasPreviousPage throws
    // NullPointerException instead of defaulting to false.
    return GetRecentContactsQuery.PageInfo(
      hasNextPage = hasNextPage!!,
      startCursor = startCursor,
      endCursor = endCursor,
      hasPreviousPage = hasPreviousPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRecentContactsQuery.PageInfo,
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("startCursor")
    // A null cursor is written as an explicit JSON null, not left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasPreviousPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
