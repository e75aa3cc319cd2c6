/*
 * Converts the Data of MarkAllPushMessageRecordsAsReadMutation, imported as
 * MarkAllPushMessageRecordsAsReadData, to and from JSON. Its one field, keyed
 * mark_all_push_message_records_as_read, is a nullable object handled by
 * PushMessageRecordsAdapter. fromJson loops over the response object's names, and toJson writes
 * that single key back.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation.Mark_all_push_message_records_as_read
import app.graphql.MarkAllPushMessageRecordsAsReadMutation.Data as MarkAllPushMessageRecordsAsReadData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object MarkPushRecordsReadDataAdapter : Adapter<MarkAllPushMessageRecordsAsReadData> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarkAllPushMessageRecordsAsReadData {
        // Left null when the server omits the field or returns null for it; both cases produce the
        // same Data.
        var markAllPushMessageRecordsAsRead: Mark_all_push_message_records_as_read? = null
        while (true) {
            // The loop exits on -1 once no more fields remain, and any field outside
            // RESPONSE_NAMES is skipped without effect.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> markAllPushMessageRecordsAsRead =
                    PushMessageRecordsAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Nothing here is required, so no !! check applies and a response with no fields still
        // builds a Data.
        return MarkAllPushMessageRecordsAsReadData(
            mark_all_push_message_records_as_read = markAllPushMessageRecordsAsRead
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAllPushMessageRecordsAsReadData
    ) {
        // The key is written even when the value is null, so the encoded object always has exactly
        // one field.
        writer.name("mark_all_push_message_records_as_read")
        PushMessageRecordsAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.mark_all_push_message_records_as_read
        )
    }

    private val RESPONSE_NAMES = listOf(
        "mark_all_push_message_records_as_read"
    )
}
