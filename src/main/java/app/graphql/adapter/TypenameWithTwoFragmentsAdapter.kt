/*
 * Converts the Push_message_record_service object of PushMessageRecordsQuery, which is __typename
 * plus two fragments, between JSON and the model. fromJson reads __typename and then rewinds
 * before each fragment, so RecordsAdapter and UnreadCountsAdapter each parse the whole object from
 * its start. writeValue writes __typename and then both fragments' fields into the single object
 * the caller opened.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery.Push_message_record_service
import app.loan.graphql.RecordsAdapter
import app.loan.graphql.UnreadCountsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithTwoFragmentsAdapter : Adapter<Push_message_record_service> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Push_message_record_service,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Push_message_record_service {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start.
    reader.rewind()
    val pushMessageRecordList = RecordsAdapter.fromJson(reader, customScalarAdapters)
    // Without this second rewind, UnreadCountsAdapter would start where RecordsAdapter stopped
    // instead of at the object's start.
    reader.rewind()
    val pushMessageRecordMetaData = UnreadCountsAdapter.fromJson(reader, customScalarAdapters)

        return Push_message_record_service(
    typename!!,

    pushMessageRecordList,

    pushMessageRecordMetaData
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Push_message_record_service,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragments are written in the same order that fromJson reads them.
        RecordsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordList)
        UnreadCountsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
  }
}
