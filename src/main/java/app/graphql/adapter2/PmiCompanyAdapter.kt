/*
 * Converts a PricingMortechPmiCompany to and from a bare JSON string; LoanApplicationInputAdapter
 * uses it for the pmiCompany key.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.PricingMortechPmiCompany

object PmiCompanyAdapter : Adapter<PricingMortechPmiCompany> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechPmiCompany {
        // The !! throws NullPointerException when the reader yields null rather than a string.
        val rawValue = reader.nextString()!!
        return PricingMortechPmiCompany.findByRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechPmiCompany
    ) {
        writer.value(value.rawValue)
    }
}
