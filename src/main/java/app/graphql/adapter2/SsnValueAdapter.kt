/*
 * Holds the JSON string conversion for PricingMortechCashOutReason: fromJson reads a string into
 * the enum, and toJson writes the enum's rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.PricingMortechCashOutReason

object SsnValueAdapter : Adapter<PricingMortechCashOutReason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechCashOutReason {
        // The adapter keeps no state, so the single shared object instance serves every call.
        return PricingMortechCashOutReason.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechCashOutReason) {
        writer.value(value.rawValue)
    }
}
