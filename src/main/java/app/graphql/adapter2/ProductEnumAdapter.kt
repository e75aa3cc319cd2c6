/*
 * Converts an AmortizationTermMonths to and from a bare JSON string, writing rawValue and reading
 * it back through findByRawValue.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.AmortizationTermMonths

object ProductEnumAdapter : Adapter<AmortizationTermMonths> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AmortizationTermMonths {
        // The !! turns a null from the reader into a NullPointerException.
        val rawValue = reader.nextString()!!
        return AmortizationTermMonths.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AmortizationTermMonths
    ) {
        writer.value(value.rawValue)
    }
}
