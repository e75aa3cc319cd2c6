/*
 * Bridges PricingMortechCoverageType and its JSON string form: reading hands the next string token
 * to fromRawValue, and writing emits rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.PricingMortechCoverageType

object DobValueAdapter : Adapter<PricingMortechCoverageType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechCoverageType {
        // How an unrecognized string is handled is up to fromRawValue; the only check made here is
        // that the token is not JSON null, enforced by the !!.
        return PricingMortechCoverageType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechCoverageType) {
        writer.value(value.rawValue)
    }
}
