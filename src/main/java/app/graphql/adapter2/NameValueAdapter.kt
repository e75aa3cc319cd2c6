/*
 * Reads PricingMortechDeliveryType from a plain JSON string and writes it back to one, using the
 * enum's raw value.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.PricingMortechDeliveryType

object NameValueAdapter : Adapter<PricingMortechDeliveryType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechDeliveryType {
        // The string is passed unchanged to fromRawValue, so matching rules such as case handling
        // belong to that method and not to this adapter.
        return PricingMortechDeliveryType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechDeliveryType) {
        writer.value(value.rawValue)
    }
}
