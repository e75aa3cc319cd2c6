/*
 * Reads and writes the Data of the mark-as-read mutation, whose only field is a nullable result
 * object. The nested object goes to PushMessageRecordAdapter through obj() and nullable(), which
 * add the object braces and pass a JSON null through as null.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation.Data
import app.graphql.MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsReadResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkPushMessagesReadAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("mark_push_message_records_as_read")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var markPushMessageRecordsAsRead: MarkPushMessageRecordsAsReadResult? = null
    // selectName skips any name other than mark_push_message_records_as_read and returns -1 at the
    // end of the object, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> markPushMessageRecordsAsRead = PushMessageRecordAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, the result stays null just as it would for an explicit JSON null,
    // so the two cases give the same Data.
    return Data(
        markPushMessageRecordsAsRead = markPushMessageRecordsAsRead
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("mark_push_message_records_as_read")
    PushMessageRecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.markPushMessageRecordsAsRead)
    }
}
