package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object PushMessageRecordsAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsRead> {
    private val RESPONSE_FIELDS = listOf("updated_push_message_record_ids", "push_message_record_service")

    /**
     * Both fields are required. If one is missing, its !! throws NullPointerException when the
     * object is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsRead {
        var updatedPushMessageRecordIds: List<String>? = null
        var pushMessageRecordService: MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Neither the id list nor any id may be null, but an empty array is accepted and
                // yields an empty list.
                0 -> updatedPushMessageRecordIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // Buffered so TypenameFragmentAdapter5 can read the whole object, such as
                // __typename first, whatever order the fields arrive in.
                1 -> pushMessageRecordService = TypenameFragmentAdapter5.obj(true)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsRead(
          updatedPushMessageRecordIds = updatedPushMessageRecordIds!!, 
          pushMessageRecordService = pushMessageRecordService!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsRead) {
        writer.name("updated_push_message_record_ids")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.updatedPushMessageRecordIds)
        writer.name("push_message_record_service")
        TypenameFragmentAdapter5.obj(true).toJson(writer, customScalarAdapters, value.pushMessageRecordService)
    }
}
