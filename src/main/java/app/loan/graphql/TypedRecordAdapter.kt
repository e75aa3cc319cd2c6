/*
 * Builds PushMessageRecordList.PageInfo from one JSON object read twice: once for __typename and,
 * after a rewind, once by PageInfoDetailsAdapter for the page details. Writing puts both parts
 * into the same object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordAdapter: Adapter<PushMessageRecordList.PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordList.PageInfo {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the rewind, PageInfoDetailsAdapter would start at the end of the object and find
    // none of its fields.
    reader.rewind()
    val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required: its absence throws at !!.
    return PushMessageRecordList.PageInfo(
      typename!!,
      _pageInfoDetails
     )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PushMessageRecordList.PageInfo,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
  }
}
