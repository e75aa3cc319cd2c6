/*
 * Reads a push_message_record_service object of MarkAllPushMessageRecordsAsReadMutation in two
 * passes. The first pass takes its __typename; then, after a rewind, UnreadCountsAdapter reads the
 * whole object again to fill the fragment. Writing puts __typename and the fragment's fields into
 * the same JSON object. UnreadCounts is an import alias of PushMessageMetaData.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.loan.graphql.PushMessageMetaData as UnreadCounts
import app.loan.graphql.UnreadCountsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter5 : Adapter<MarkAllPushMessageRecordsAsReadMutation.Push_message_record_service> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MarkAllPushMessageRecordsAsReadMutation.Push_message_record_service {
        var _typename: String? = null
        // Assigned once after the loop, from the second pass over the object.
        var pushMessageRecordMetaData: UnreadCounts?
        while (true) {
            // Only __typename is listed, so the first pass picks up the type name and stops at the
            // first other result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Re-read the same object to parse the fragment's fields
        reader.rewind()
        // rewind needs a reader that supports it, such as the buffered reader obj(true) produces.
        // The fragment adapter then sees the object from its start, including __typename again.
        pushMessageRecordMetaData = UnreadCountsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException at the !!, after the fragment has
        // already been parsed.
        return MarkAllPushMessageRecordsAsReadMutation.Push_message_record_service(
            __typename = _typename!!,
            pushMessageRecordMetaData = pushMessageRecordMetaData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkAllPushMessageRecordsAsReadMutation.Push_message_record_service,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call. The fragment adapter adds its fields directly to
        // the object that already holds __typename.
        UnreadCountsAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
    }
}
