/*
 * Maps a pagination object to PageInfoDetails and back, reading its keys in any order and writing
 * them in a fixed order. hasNextPage is required and endCursor is optional.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the pagination details.
 */
object PageInfoAdapter2 : Adapter<PageInfoDetails> {
  private val RESPONSE_NAMES = listOf(
    "hasNextPage",
    "endCursor",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfoDetails {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null

    loop@ while (true) {
      // For example, {"endCursor": "abc", "hasNextPage": false} yields index 1 and then 0, which
      // gives PageInfoDetails(false, "abc").
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing hasNextPage makes the !! throw, whereas a missing or null endCursor becomes null.
    return PageInfoDetails(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfoDetails) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
