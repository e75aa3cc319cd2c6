/*
 * Maps the pricing object of GetPricingVendorQuery, whose only field is an optional vendor of type
 * PricingVendor. That field is read and written through ResidenceStatusAdapter wrapped in
 * nullable().
 */
package app.graphql.adapter

import app.graphql.GetPricingVendorQuery
import app.graphql.adapter2.ResidenceStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import loan.model.PricingVendor

object VendorAdapter : Adapter<GetPricingVendorQuery.Pricing> {
    private val RESPONSE_NAMES = listOf("vendor")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetPricingVendorQuery.Pricing {
        // Stays null when vendor is absent or JSON null.
        var _vendor: PricingVendor? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ResidenceStatusAdapter is used directly, without obj(), so it reads the vendor
                // value itself. nullable() handles JSON null first.
                0 -> _vendor = ResidenceStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // vendor is optional, so this constructs Pricing without any non-null check.
        return GetPricingVendorQuery.Pricing(
            vendor = _vendor,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPricingVendorQuery.Pricing,
    ) {
        writer.name("vendor")
        // The same nullable wrapper writes a null vendor as JSON null inside the object the caller
        // opened.
        ResidenceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.vendor)
    }
}
