/*
 * Converts ProspectsQuery.PageInfo to and from JSON: a required hasNextPage flag plus an optional
 * endCursor string. fromJson fills the two locals from whichever keys appear, in any order, and
 * checks hasNextPage only when it builds the result. writeValue emits both keys in list order.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter7 : Adapter<ProspectsQuery.PageInfo> {
  /**
   * Each name's index is what the when in fromJson matches on: 0 is hasNextPage and 1 is
   * endCursor.
   */
  private val RESPONSE_NAMES = listOf(
    "hasNextPage",
    "endCursor",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProspectsQuery.PageInfo) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ProspectsQuery.PageInfo {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For {"hasNextPage": false, "endCursor": "abc"} this yields PageInfo(false, "abc"). Without
    // hasNextPage, the !! throws NullPointerException.
    return ProspectsQuery.PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProspectsQuery.PageInfo,
  ) {
    writer.name("hasNextPage")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

    // The endCursor key is written even when endCursor holds null.
    writer.name("endCursor")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
