/*
 * Converts the paging info of ExternalContactQuery between JSON and its PageInfo model, which has
 * two optional cursors and two required booleans. fromJson collects the four fields by the index
 * selectName returns and then builds the model, asserting both flags. writeValue writes the four
 * keys back in the same order, without object braces.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery.PageInfo as ExternalContactPageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter11 : Adapter<ExternalContactPageInfo> {
  const val VERSION: Int = 8

  /**
   * Order sets the index: endCursor is 0 and hasPreviousPage is 3, matching the when branches
   * below.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "endCursor",
    "startCursor",
    "hasNextPage",
    "hasPreviousPage"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExternalContactPageInfo,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExternalContactPageInfo {
    var endCursor: String? = null
    var startCursor: String? = null
    // The two flags start as null and are asserted with !! in the constructor call, so a page info
    // lacking either flag throws a NullPointerException instead of being built.
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The cursors use nullable adapters, so an absent key and a JSON null both leave a null
        // cursor that the model accepts.
        0 ->       endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 ->       startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 ->       hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 ->       hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return ExternalContactPageInfo(
    endCursor,

    startCursor,

    hasNextPage!!,

    hasPreviousPage!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ExternalContactPageInfo,
  ) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("startCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("hasPreviousPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }
}
