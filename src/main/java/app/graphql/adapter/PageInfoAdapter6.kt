/*
 * Reads and writes the PageInfo of GetHermesContactsQuery, which holds two cursors that may be
 * null and two required boolean page flags. fromJson accepts the four keys in any order and fails
 * if either flag is absent. writeValue writes all four names in RESPONSE_NAMES order, with null
 * cursors included.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter6 : Adapter<GetHermesContactsQuery.PageInfo> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHermesContactsQuery.PageInfo
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHermesContactsQuery.PageInfo {
    var startCursor: String? = null
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null
    while (true) {
      // Indices follow RESPONSE_NAMES: startCursor is 0, endCursor 1, hasNextPage 2 and
      // hasPreviousPage 3. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> startCursor = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The two flags use the non-null booleanAdapter while the cursors use the nullable string
        // adapter. This matches the !! applied only to the flags below.
        2 -> hasNextPage = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> hasPreviousPage = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For input {"hasNextPage":true,"hasPreviousPage":false}, this returns PageInfo(null, null,
    // true, false). If either flag is missing, its !! throws NullPointerException.
    return GetHermesContactsQuery.PageInfo(
        startCursor = startCursor,
        endCursor = endCursor,
        hasNextPage = hasNextPage!!,
        hasPreviousPage = hasPreviousPage!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHermesContactsQuery.PageInfo
  ) {
    // A cursor key is written even when its value is null, so the output always carries all four
    // names.
    writer.name("startCursor")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    writer.name("endCursor")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("hasPreviousPage")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }

  private val RESPONSE_NAMES: List<String> = listOf("startCursor", "endCursor", "hasNextPage",
      "hasPreviousPage")
}
