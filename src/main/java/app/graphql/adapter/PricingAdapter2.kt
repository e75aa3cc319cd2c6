/*
 * Converts the top-level data of GetPricingVendorQuery, whose one key "pricing" carries an object
 * that VendorAdapter reads and writes.
 */
package app.graphql.adapter

import app.graphql.GetPricingVendorQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PricingAdapter2 : Adapter<GetPricingVendorQuery.Data> {
    private val RESPONSE_FIELDS = listOf("pricing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingVendorQuery.Data {
        var pricing: GetPricingVendorQuery.Pricing? = null

        // Any index other than 0 ends the loop. If the "pricing" key is missing or holds a JSON
        // null, Data gets a null pricing.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> pricing = VendorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetPricingVendorQuery.Data(
          pricing = pricing
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingVendorQuery.Data) {
        // The key is written in every case, with a JSON null when pricing is null.
        writer.name("pricing")
        VendorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
    }
}
