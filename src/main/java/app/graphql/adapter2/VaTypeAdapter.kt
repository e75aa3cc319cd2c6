/*
 * Converts a PricingMortechVaType to and from a bare JSON string; LoanApplicationInputAdapter uses
 * it for the vaType key.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.PricingMortechVaType

object VaTypeAdapter : Adapter<PricingMortechVaType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechVaType {
        // The !! throws NullPointerException when the reader returns null instead of a string.
        val rawValue = reader.nextString()!!
        return PricingMortechVaType.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechVaType
    ) {
        writer.value(value.rawValue)
    }
}
