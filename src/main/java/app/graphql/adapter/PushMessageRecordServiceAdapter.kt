/*
 * Converts the user object of the push message record metadata query, whose only field is a
 * required "push_message_record_service" object handled by TypedNodeAdapter7. fromJson reads that
 * key, and toJson writes it back through the same adapter chain.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [PushMessageRecordMetaDataQuery.User]
 */
object PushMessageRecordServiceAdapter: Adapter<PushMessageRecordMetaDataQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordMetaDataQuery.User {
        var pushMessageRecordService: PushMessageRecordMetaDataQuery.Push_message_record_service? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so its adapter can rewind over it. There is
                // no nullable() wrapper here, so the value is expected to be an object.
                0 -> pushMessageRecordService = app.graphql.adapter.TypedNodeAdapter7.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // !! throws if the key was absent from the response.
        return PushMessageRecordMetaDataQuery.User(
            push_message_record_service = pushMessageRecordService!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordMetaDataQuery.User
    ) {
        writer.name("push_message_record_service")
        app.graphql.adapter.TypedNodeAdapter7.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
    }

    private val RESPONSE_NAMES = listOf("push_message_record_service")
}
