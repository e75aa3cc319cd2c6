/*
 * Reads and writes the top-level data of a notifications list query: one user object, decoded by
 * PushMessageRecordServiceAdapter. Unlike the nested adapters, this one lets the user be null.
 */
package app.graphql.adapters

import app.graphql.queries.NotificationsListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Defines adapting operations for the user field in the NotificationsListQuery Class
object UserFieldAdapter : Adapter<NotificationsListQuery.Data> {
    private val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsListQuery.Data {
        var user: NotificationsListQuery.User? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null user. An absent key also leaves the
                // variable null, so neither case throws.
                0 -> user = PushMessageRecordServiceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NotificationsListQuery.Data(user = user)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsListQuery.Data) { write(writer, customScalarAdapters, value) }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsListQuery.Data) {
        // The user key is always written, as JSON null when the user is null.
        with (writer) { name("user"); PushMessageRecordServiceAdapter.obj().nullable().toJson(this, customScalarAdapters, value.user) }
    }
}
