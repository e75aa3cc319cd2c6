/*
 * Converts the result of marking push-message records as read: a list of updated record ids plus a
 * nested service object. fromJson collects both fields in any order and requires both of them.
 * toJson writes them back in a fixed order. In both directions the nested object goes through
 * TypedNodeWithDataAdapter behind a buffered obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PushMessageRecordAdapter : Adapter<MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsReadResult> {
  private val RESPONSE_NAMES = listOf("updated_push_message_record_ids", "push_message_record_service")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsReadResult {
    var updatedPushMessageRecordIds: List<String>? = null
    var pushMessageRecordService: MarkPushMessageRecordsAsReadMutation.PushMessageRecordService? = null

    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array and passes each element through StringAdapter.
        0 -> updatedPushMessageRecordIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
        1 -> pushMessageRecordService = TypedNodeWithDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both fields are required. If either one is missing, !! throws.
    return MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsReadResult(updated_push_message_record_ids = updatedPushMessageRecordIds!!, push_message_record_service = pushMessageRecordService!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsReadResult) {    writer.name("updated_push_message_record_ids")
    // filterNotNull drops null entries before writing, so the ids ["a", null, "b"] are written as
    // ["a", "b"].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.updated_push_message_record_ids.filterNotNull())
    writer.name("push_message_record_service")
    // obj(true) matches the buffered wrapper used in fromJson.
    TypedNodeWithDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
  }
}
