/*
 * Parses and writes the PushMessageRecordService object of MarkPushMessageRecordsAsReadMutation,
 * which pairs a required __typename with fields read by UnreadCountsAdapter. fromJson first scans
 * the object for __typename, rewinds to the object's start and hands the same object to
 * UnreadCountsAdapter. toJson writes __typename and then lets UnreadCountsAdapter add its keys
 * into the same object. The reader must support rewind, as a buffered one from obj(true) does.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.MarkPushMessageRecordsAsReadMutation
import app.loan.graphql.UnreadCountsAdapter

object TypedNodeWithDataAdapter : Adapter<MarkPushMessageRecordsAsReadMutation.PushMessageRecordService> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MarkPushMessageRecordsAsReadMutation.PushMessageRecordService {
        // Stays null if no __typename key exists; the !! at construction then throws
        // NullPointerException after the fragment pass has already run.
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // The fragment adapter does not receive the typename; it reads its own keys from the
        // rewound object, and its whole result becomes pushMessageRecordMetaData.
        val pushMessageRecordMetaData = UnreadCountsAdapter.fromJson(reader, customScalarAdapters)

        return MarkPushMessageRecordsAsReadMutation.PushMessageRecordService(
            __typename = typename!!,
            pushMessageRecordMetaData = pushMessageRecordMetaData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkPushMessageRecordsAsReadMutation.PushMessageRecordService,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes into the already open object without a name of its own, so its keys sit beside
        // __typename.
        UnreadCountsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
    }
}
