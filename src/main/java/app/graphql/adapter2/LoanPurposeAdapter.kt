/*
 * Converts a PricingMortechLoanPurpose to and from a bare JSON string; LoanApplicationInputAdapter
 * uses it for the loanPurpose key.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.CustomScalarAdapters
import E3.JsonReader
import E3.JsonWriter
import loan.model.PricingMortechLoanPurpose

object LoanPurposeAdapter : Adapter<PricingMortechLoanPurpose> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PricingMortechLoanPurpose {
        // The !! throws NullPointerException when the reader returns null instead of a string.
        val rawValue = reader.nextString()!!
        // The lookup here goes through fromRawValue rather than the findByRawValue that most
        // sibling adapters call.
        return PricingMortechLoanPurpose.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechLoanPurpose
    ) {
        writer.value(value.rawValue)
    }
}
