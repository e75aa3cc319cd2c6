/*
 * Converts a PricingMortechPropertyType to and from a bare JSON string;
 * LoanApplicationInputAdapter uses it for the propertyType key.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.PricingMortechPropertyType

object PropertyTypeAdapter : Adapter<PricingMortechPropertyType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechPropertyType {
        // The !! throws NullPointerException if the reader returns null instead of a string.
        val rawValue = reader.nextString()!!
        return PricingMortechPropertyType.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechPropertyType
    ) {
        writer.value(value.rawValue)
    }
}
