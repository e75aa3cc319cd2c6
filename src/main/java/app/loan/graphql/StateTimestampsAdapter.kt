/*
 * Reads and writes a SyncFragment made of a sync state and two timestamps. The state goes through
 * MarkerScalarAdapter, while both timestamps use the Date adapter that customScalarAdapters holds
 * for DateTimeScalars.type. It reads every field itself in one pass, so unlike the wrapper
 * adapters it never rewinds the reader.
 */
package app.loan.graphql

import app.graphql.adapter2.MarkerScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import loan.model.DateTimeScalars
import loan.model.SyncRequestState

object StateTimestampsAdapter : Adapter<SyncFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncFragment {
        var state: SyncRequestState? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        loop@while (true) {
            // selectName returns the position in FIELD_NAMES, so cases 0, 1 and 2 must keep the
            // list's order: state, createdAt, updatedAt.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> state = MarkerScalarAdapter.fromJson(reader, customScalarAdapters)
                1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields are required; if the object ends without any one of them, its !! throws
        // before a SyncFragment is built.
        return SyncFragment(
            state = state!!,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncFragment) {
        // Writes the three fields, in FIELD_NAMES order, into an object the caller has already
        // opened.
        writer.apply {
            name("state")
            MarkerScalarAdapter.toJson(this, customScalarAdapters, value = value.state)
            name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(this, customScalarAdapters, value.createdAt)
            name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(this, customScalarAdapters, value.updatedAt)
        }
    }

    private val FIELD_NAMES = listOf(
        "state",
        "createdAt",
        "updatedAt",
    )
}
