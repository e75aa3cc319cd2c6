/*
 * Writes the date range input of MimeroNetPayQuery, imported here as LoanDateRangeInput, as JSON.
 * startDate and endDate are always sent as strings, while payCalendarId is an optional integer
 * sent only when present; decoding is refused.
 */
package app.graphql.adapter

import app.graphql.MimeroNetPayQuery as LoanDateRangeInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

internal object LoanDateRangeInputAdapter : Adapter<LoanDateRangeInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDateRangeInput {
        // Values of this type are only sent to the server, so any attempt to decode one throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDateRangeInput
    ) {
        // startDate and endDate are required strings and are written every time, in this order.
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        // With payCalendarId absent, the output holds just startDate and endDate. With it present,
        // a third key follows, and its value may be an integer or null.
        if (value.payCalendarId is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("payCalendarId")
            NullableIntAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.payCalendarId
            )
        }
    }
}
