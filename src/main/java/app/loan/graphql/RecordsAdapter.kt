/*
 * Converts the wrapper object around a page of push message records to and from
 * PushMessageRecordList, delegating the nested records object to PagedNodesAdapter in both
 * directions.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RecordsAdapter : Adapter<PushMessageRecordList> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "records"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordList {
    var records: PushMessageRecordList.Records? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> records = PagedNodesAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // records is required: if the key never appears, the !! throws a NullPointerException.
    return PushMessageRecordList(
      records!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PushMessageRecordList,
  ) {
    writer.name("records")
    PagedNodesAdapter.obj().toJson(writer, customScalarAdapters, value.records)
  }
}
