/*
 * Decodes and encodes the push_message_record_service object of a notifications list query. The
 * object is its __typename plus a NotificationsList fragment whose fields sit in the same object.
 * fromJson makes two passes: the first picks out __typename, and after a rewind
 * NotificationsListAdapter reads the whole object. Rewinding depends on a buffered reader, which
 * PushMessageRecordServiceAdapter provides by wrapping this adapter in obj(true).
 */
package app.graphql.adapters

import app.graphql.fragments.NotificationsList
import app.graphql.fragments.NotificationsListAdapter
import app.graphql.queries.NotificationsListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PushMessageRecordAdapter : Adapter<NotificationsListQuery.Push_message_record_service> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsListQuery.Push_message_record_service {
        // Local vars for members
        var __typename: String? = null
        var fragmentNotificationsList: NotificationsList? = null
        while (true) {
            val __field = reader.selectName(RESPONSE_NAMES)
            when (__field) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, the fragment adapter would start at the end of the object and find
        // none of its fields; the fragment is read whatever the typename is.
        reader.rewind()
        fragmentNotificationsList = NotificationsListAdapter.fromJson(reader, customScalarAdapters)
        // A response lacking __typename makes the !! throw NullPointerException.
        return NotificationsListQuery.Push_message_record_service(
            __typename = __typename!!,
            fragmentNotificationsList = fragmentNotificationsList
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsListQuery.Push_message_record_service) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsListQuery.Push_message_record_service) {
        // The fragment adapter writes its keys straight into this object, after __typename and
        // without a key of its own.
        with (writer) {
            // Non-nullable Fields
            name("__typename"); StringAdapter.toJson(this, customScalarAdapters, value.__typename)

            // Fragments
            NotificationsListAdapter.toJson(this, customScalarAdapters, value.fragmentNotificationsList)
        }
    }
}
