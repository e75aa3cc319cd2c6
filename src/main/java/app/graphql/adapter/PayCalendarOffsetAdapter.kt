/*
 * Converts the data root of MimeroPayDateOffsetQuery, whose one optional field
 * lbaWarePayCalendarOffset is delegated to PayDateAdapter. fromJson scans the root object's keys,
 * and if the key repeats, the last value read wins. toJson writes the field back under the same
 * name, even when it is null.
 */
package app.graphql.adapter

import app.graphql.MimeroPayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PayCalendarOffsetAdapter : Adapter<MimeroPayDateOffsetQuery.Data> {
    private val RESPONSE_KEYS = listOf("lbaWarePayCalendarOffset")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MimeroPayDateOffsetQuery.Data {
        var lbaWarePayCalendarOffset: MimeroPayDateOffsetQuery.LbaWarePayCalendarOffset? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // obj() opens and closes the nested object around PayDateAdapter, and nullable()
                // lets a JSON null through as a null field.
                0 -> lbaWarePayCalendarOffset = PayDateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return MimeroPayDateOffsetQuery.Data(
            lbaWarePayCalendarOffset = lbaWarePayCalendarOffset,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MimeroPayDateOffsetQuery.Data,
    ) {
        writer.name("lbaWarePayCalendarOffset")
        PayDateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWarePayCalendarOffset)
    }
}
