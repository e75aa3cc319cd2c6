/*
 * Converts one appraisal history entry between its JSON response form and the
 * CompleteActivityDetails.Node model. fromJson expects the reader to be already inside the object,
 * and toJson expects the writer to be inside an open object, because neither method begins or ends
 * the object itself. Both directions use the same seven keys, so a value written by toJson reads
 * back through fromJson as an equal model.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.DateTimeScalars
import app.loan.graphql.CompleteActivityDetails.Node as TimelineUpdateModel

object AppraisalHistoryAdapter : Adapter<TimelineUpdateModel> {
    /**
     * Each name's position in this list is the number the matching when branch in fromJson checks
     * for, so adding or reordering a name means changing the branches to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf("appraisal_history_guid", "servicer_read", "event_ts", "status", "status_description", "viewable", "image_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimelineUpdateModel {
        var archivedGuid: String? = null
        var servicerRead: Boolean? = null
        var eventTs: Date? = null
        var status: String? = null
        var statusDescription: String? = null
        var viewable: Boolean? = null
        var imageUrl: String? = null
        // Keys can arrive in any order. selectName gives the index of the next listed key, and any
        // other result ends the loop. If a key appears twice, its last value is kept.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> archivedGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date comes from whichever adapter customScalarAdapters holds for the
                // DateTimeScalars type. nullable() lets a JSON null become a null eventTs.
                2 -> eventTs = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> statusDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> viewable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The guid and servicer_read keys are required, and if either never appeared, !! throws
        // here. Optional keys that are absent stay null, so
        // {"appraisal_history_guid":"g","servicer_read":true} gives a model whose other five
        // fields are null.
        return TimelineUpdateModel(
            archivedGuid!!,
            servicerRead!!,
            eventTs,
            status,
            statusDescription,
            viewable,
            imageUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TimelineUpdateModel
    ) {
        writer.name("appraisal_history_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.appraisal_history_guid)
        writer.name("servicer_read")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.servicer_read)
        writer.name("event_ts")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.event_ts)
        writer.name("status")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("status_description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.status_description)
        writer.name("viewable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
    }
}
