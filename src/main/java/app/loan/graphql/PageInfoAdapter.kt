/*
 * Converts a paging PageInfo between JSON and Kotlin using the keys endCursor and hasNextPage.
 */
package app.loan.graphql

import app.loan.graphql.ChatMessagePagingFragment.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter : Adapter<PageInfo> {
  private val KEYS: List<String> = listOf("endCursor", "hasNextPage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
    var endCursor: String? = null
    // This is nullable only while reading, and the !! below makes hasNextPage required.
    var hasNextPage: Boolean? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For {"endCursor": null, "hasNextPage": false} this yields PageInfo(null, false). Without
    // hasNextPage it throws NullPointerException, while a missing endCursor just stays null.
    return PageInfo(
      endCursor = endCursor,
      hasNextPage = hasNextPage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageInfo,
  ) {
    // Both keys are always written in KEYS order, and endCursor is written even when it is null.
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }
}
