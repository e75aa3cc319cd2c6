/*
 * Converts a PricingMortechOccupancy to and from a bare JSON string; LoanApplicationInputAdapter
 * uses it for the occupancy key.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.PricingMortechOccupancy

object OccupancyAdapter : Adapter<PricingMortechOccupancy> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechOccupancy {
        // The !! throws NullPointerException if the reader returns null instead of a string.
        val rawValue = reader.nextString()!!
        return PricingMortechOccupancy.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechOccupancy
    ) {
        // Only the raw value is written, with no name; the enclosing input adapter writes the key
        // first.
        writer.value(value.rawValue)
    }
}
