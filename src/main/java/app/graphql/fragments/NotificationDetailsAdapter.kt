/*
 * Converts a notification between its JSON form and NotificationDetails. fromJson matches keys
 * against RESPONSE_NAMES in any order, checks the five required fields and passes the three
 * optional ones through as they came. toJson goes through write, which emits the same names in the
 * same order. JSON names are snake_case except contextTitle, which stays camelCase in both
 * directions. created_at is a custom scalar, so its conversion comes from customScalarAdapters
 * rather than from a built-in adapter.
 */
package app.graphql.fragments

import loan.model.DateTimeScalars as DateScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date

object NotificationDetailsAdapter: Adapter<NotificationDetails>{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NotificationDetails {
        var id: String? = null
        var effectiveTitle: String? = null
        var message: String? = null
        // actionType, detail and contextTitle stay null when their key is absent or holds JSON
        // null, and they are never checked.
        var actionType: String? = null
        var detail: String? = null
        var markedAsRead: Boolean? = null
        var createdAt: Date? = null
        var contextTitle: String? = null

        while (true) {
            // The branch numbers are positions in RESPONSE_NAMES. Reordering that list without
            // renumbering these branches would put values into the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> effectiveTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> actionType = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                4 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> markedAsRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up by DateScalar.type on each read. Parsing
                // created_at therefore relies on customScalarAdapters supplying an adapter for
                // that scalar.
                6 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateScalar.type)
                    .fromJson(reader, customScalarAdapters)
                7 -> contextTitle = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // A missing id, effective_title, message, marked_as_read or created_at makes checkNotNull
        // throw IllegalStateException. For example, a payload without created_at fails here even
        // when every other key is present.
        return NotificationDetails(
            checkNotNull(id),
            checkNotNull(effectiveTitle),
            checkNotNull(message),
            actionType,
            detail,
            checkNotNull(markedAsRead),
            checkNotNull(createdAt),
            contextTitle
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationDetails
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("effective_title")
        StringAdapter.toJson(writer, customScalarAdapters, value.effectiveTitle)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("action_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionType)
        writer.name("detail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
        writer.name("marked_as_read")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.markedAsRead)
        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<Date>(DateScalar.type)
            .toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("contextTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contextTitle)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationDetails
    ) {
        write(writer, customScalarAdapters,value)
    }
    private val RESPONSE_NAMES = listOf(
        "id",
        "effective_title",
        "message",
        "action_type",
        "detail",
        "marked_as_read",
        "created_at",
        "contextTitle"
    )
}
