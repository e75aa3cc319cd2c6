/*
 * Writes a MimeroHeldQuery value as input, with startDate and endDate first and then payCalendarId
 * only when set. Reading is not supported.
 */
package app.graphql.adapter

import app.graphql.MimeroHeldQuery

object DateRangeInputAdapter : A3.b_2<MimeroHeldQuery> {
    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): MimeroHeldQuery {
        // Kotlin's error throws IllegalStateException, so every call to b fails and this object
        // can only be used for writing.
        error("Input type used in output position")
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: MimeroHeldQuery) {
        writer.n1("startDate")
        A3.d_2.a.a(
            writer, customScalarAdapters,
            value.startDate
        )
        writer.n1("endDate")
        A3.d_2.a.a(
            writer, customScalarAdapters,
            value.endDate
        )
        // Only written when the optional value is present
        if (value.payCalendarId is A3.D_2.c_2) {
            writer.n1("payCalendarId")
            A3.d_2.e(A3.d_2.k).d(writer, customScalarAdapters, value.payCalendarId as A3.D_2.c_2)
        }
    }
}
