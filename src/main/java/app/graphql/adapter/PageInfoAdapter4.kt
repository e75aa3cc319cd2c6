/*
 * Reads and writes the PageInfo of PaginatedLoansQuery, made of a nullable endCursor and a
 * required hasNextPage flag. Both directions use the standard string and boolean adapters, and
 * field names are matched by their index in RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter4 : Adapter<PageInfo> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
    // endCursor may legitimately stay null, whether it is missing or JSON null.
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With {"hasNextPage": false, "endCursor": null} the result is PageInfo(null, false). If
    // hasNextPage is missing, the !! throws NullPointerException.
    return PageInfo(endCursor = endCursor, hasNextPage = hasNextPage!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageInfo,
  ) {
    // Both keys are always written, and endCursor is written as null when it is unset.
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }

  private val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")
}
