/*
 * Turns the pay calendar query's top-level data into Kotlin and back, passing each array entry to
 * PayCalendarAdapter. The array as a whole may be null, and so may each entry in it.
 */
package app.graphql.adapter

import app.graphql.MimeroPayCalendarQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Fills MimeroPayCalendarQuery.Data from the "lbaWarePayCalendar" key. The JSON name does not
 * match the query type's name.
 */
internal object LbaWarePayCalendarAdapter : Adapter<MimeroPayCalendarQuery.Data> {
    private val RESPONSE_FIELDS = listOf("lbaWarePayCalendar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroPayCalendarQuery.Data {
        var lbaWarePayCalendar: List<MimeroPayCalendarQuery.LbaWarePayCalendar?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Read the adapter chain from the inside out: each entry is an object or null, and
                // the array itself may be null.
                0 -> lbaWarePayCalendar = PayCalendarAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Null entries are dropped before Data is built, so [a, null, b] arrives as [a, b]. A null
        // array stays null.
        return MimeroPayCalendarQuery.Data(
          lbaWarePayCalendar = lbaWarePayCalendar?.filterNotNull()
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroPayCalendarQuery.Data) {
        writer.name("lbaWarePayCalendar")
        PayCalendarAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.lbaWarePayCalendar)
    }
}
