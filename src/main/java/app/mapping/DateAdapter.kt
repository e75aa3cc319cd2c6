/*
 * Apollo custom scalar adapter that uses kotlinx-datetime to read an ISO-8601 instant string into
 * a java.util.Date and to write a Date back as that string, keeping millisecond precision.
 */
package app.mapping

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.Instant
import java.util.Date

class DateAdapter : Adapter<Date> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Date {
        // A JSON null or an unparsable string throws here instead of producing a date.
        val s = reader.nextString()!!
        return Instant.parse(s).toEpochMilliseconds().let { Date(it) }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Date
    ) {
        writer.value(Instant.fromEpochMilliseconds(value.time).toString())
    }
}
