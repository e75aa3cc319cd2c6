/*
 * Handles the user object of a notifications list query, whose only key is
 * push_message_record_service. Both directions wrap PushMessageRecordAdapter in obj(true), which
 * buffers the nested object so that adapter can rewind it and read its fragment in a second pass.
 */
package app.graphql.adapters

import app.graphql.queries.NotificationsListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PushMessageRecordServiceAdapter : Adapter<NotificationsListQuery.User> {
    private val RESPONSE_NAMES = listOf("push_message_record_service")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsListQuery.User {
        // Local vars for members
        var pushMessageRecordService: NotificationsListQuery.Push_message_record_service? = null
        while (true) {
            val __field = reader.selectName(RESPONSE_NAMES)
            when (__field) {
                0 -> pushMessageRecordService = PushMessageRecordAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The nested object is required: if its key is absent, the variable stays null and the !!
        // throws NullPointerException.
        return NotificationsListQuery.User(push_message_record_service = pushMessageRecordService!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsListQuery.User) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsListQuery.User) {
        // Writing uses the same obj(true) wrapper as reading, so both directions share one adapter
        // setup.
        with (writer) { name("push_message_record_service"); PushMessageRecordAdapter.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)}
    }
}
