/*
 * Converts one appraisal history entry between JSON and AppraisalHistoryNode. fromJson reads the
 * fields of an object the reader has already entered, keeping one local per field, and builds the
 * node when no names remain. toJson writes the same seven names back in a fixed order. Both
 * directions share RESPONSE_NAMES and the Date adapter for event_ts.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import loan.model.DateTimeScalars
import java.util.Date

object AppraisalHistoryAdapter : Adapter<app.graphql.AppraisalHistoryNode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.AppraisalHistoryNode {

        // Every local starts null, so a field that never appears stays null; only the guid and
        // servicer_read are required later.
        var appraisalHistoryGuid: String? = null
        var servicerRead: Boolean? = null
        var eventTs: Date? = null
        var status: String? = null
        var statusDescription: String? = null
        var viewable: Boolean? = null
        var imageUrl: String? = null

        // selectName returns the index of the next listed name and skips unlisted ones. It returns
        // -1 when the object has no names left, which ends the loop. If a name appears twice, the
        // last value wins.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appraisalHistoryGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // event_ts is parsed by the Date adapter registered for DateTimeScalars.type in
                // customScalarAdapters, and nullable() turns a JSON null into null.
                2 -> eventTs = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)

                3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> statusDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> viewable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! on the guid and servicer_read throws NullPointerException when either field is
        // missing; the other five fields may stay null.
        return app.graphql.AppraisalHistoryNode(
            appraisalHistoryGuid!!,
            servicerRead!!,
            eventTs,
            status,
            statusDescription,
            viewable,
            imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.AppraisalHistoryNode) {
        writer.name("appraisal_history_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appraisalHistoryGuid)
        writer.name("servicer_read")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
        writer.name("event_ts")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.eventTs)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("status_description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDescription)
        writer.name("viewable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }

    /**
     * Positions must match the when branches in fromJson: moving a name without its branch stores
     * values in the wrong field.
     */
    private val RESPONSE_NAMES = listOf("appraisal_history_guid", "servicer_read", "event_ts", "status", "status_description", "viewable", "image_url")
}
