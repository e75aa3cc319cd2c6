/*
 * Converts the top-level data of AusFindingQuery between JSON and Kotlin. It reads or writes the
 * single key "ausFindingRecord" and passes its object to TypenamedResultAdapter, which is wrapped
 * for buffering and for null.
 */
package app.graphql.adapter

import app.graphql.AusFindingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AusFindingRecordAdapter : Adapter<AusFindingQuery.Data> {
    private val RESPONSE_FIELDS = listOf("ausFindingRecord")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery.Data {
        var ausFindingRecord: AusFindingQuery.AusFindingRecord? = null

        // The loop runs until selectName returns anything other than 0, including the -1 at the
        // end of the object. If the key is missing, the record stays null.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> ausFindingRecord = TypenamedResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AusFindingQuery.Data(
          ausFindingRecord = ausFindingRecord
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery.Data) {
        writer.name("ausFindingRecord")
        TypenamedResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ausFindingRecord)
    }
}
