/*
 * Converts java.util.Date values to and from ISO-8601 text through a kotlinx.datetime Instant,
 * keeping millisecond precision.
 */
package app.network

import A3.b_2
import A3.o_2
import E3.f_2
import E3.g_2
import java.util.Date
import kotlinx.datetime.Instant

class DateScalarAdapter : b_2<Date> {
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Date,
    ) {
        writer.y(Instant.fromEpochMilliseconds(value.time).toString())
    }

    override fun b(
        reader: f_2,
        customScalarAdapters: o_2,
    ): Date {
        // A null value here throws a NullPointerException instead of yielding a null Date.
        val date = reader.Z()!!
        return Date(Instant.parse(date).toEpochMilliseconds())
    }
}
