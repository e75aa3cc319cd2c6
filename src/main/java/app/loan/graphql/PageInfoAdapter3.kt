/*
 * Maps a pagination block of the GetHermesContactsQuery response to its PageInfo class and back.
 * fromJson accepts the four keys in any order, with the two booleans required and both cursors
 * allowed to be null. toJson writes the keys in the same order as RESPONSE_NAMES.
 */
package app.loan.graphql

import app.graphql.GetHermesContactsQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter3 : Adapter<PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "startCursor", "endCursor",
      "hasPreviousPage")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageInfo {
    var hasNextPage: Boolean? = null
    var startCursor: String? = null
    var endCursor: String? = null
    var hasPreviousPage: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter expects a JSON boolean, so each of the two flags stays null only when its
        // key is absent.
        0 -> hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // A cursor given as JSON null and a cursor left out both end up null, and neither case is
        // an error.
        1 -> startCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> endCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasPreviousPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A block such as {"startCursor":null,"endCursor":"x"} lacks both booleans, so hasNextPage!!
    // throws a NullPointerException before PageInfo is built.
    return PageInfo(
      hasNextPage = hasNextPage!!,
      startCursor = startCursor,
      endCursor = endCursor,
      hasPreviousPage = hasPreviousPage!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageInfo,
  ) {
    writer.name("hasNextPage")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

    writer.name("startCursor")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

    writer.name("endCursor")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

    writer.name("hasPreviousPage")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
