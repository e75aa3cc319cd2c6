/*
 * Handles the result object of MarkAllPushMessageRecordsAsReadMutation, which holds a list of
 * updated record ids and a nested service object. fromJson fills both from the response, and
 * toJson writes them back under the same snake_case keys in list order.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object PushMessageRecordsAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation.Mark_all_push_message_records_as_read> {
    private val RESPONSE_FIELDS = listOf("updated_push_message_record_ids", "push_message_record_service")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadMutation.Mark_all_push_message_records_as_read {
        var updatedPushMessageRecordIds: List<String>? = null
        var pushMessageRecordService: MarkAllPushMessageRecordsAsReadMutation.Push_message_record_service? = null

        // A repeated key overwrites the earlier value. The loop stops when selectName returns
        // anything but 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Neither the id list nor its entries are wrapped in nullable(), so every id is
                // expected as a string.
                0 -> updatedPushMessageRecordIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // obj(true) asks Apollo to buffer this object before TypenameFragmentAdapter5
                // reads it. toJson uses the same setting.
                1 -> pushMessageRecordService = TypenameFragmentAdapter5.obj(true)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both keys are required. If either was missing, its !! throws NullPointerException while
        // the result is constructed.
        return MarkAllPushMessageRecordsAsReadMutation.Mark_all_push_message_records_as_read(
          updated_push_message_record_ids = updatedPushMessageRecordIds!!, 
          push_message_record_service = pushMessageRecordService!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllPushMessageRecordsAsReadMutation.Mark_all_push_message_records_as_read) {
        writer.name("updated_push_message_record_ids")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.updated_push_message_record_ids)
        writer.name("push_message_record_service")
        TypenameFragmentAdapter5.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
    }
}
