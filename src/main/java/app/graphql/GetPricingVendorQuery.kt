/*
 * Defines the getPricingVendor query, which takes no variables: document() supplies the text and
 * PricingAdapter2 reads the reply into Data, where both pricing and its vendor may be null.
 */
package app.graphql

import app.graphql.adapter.PricingAdapter2
import loan.model.PricingVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetPricingVendorQuery : Query<GetPricingVendorQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    /**
     * Empty because the document declares no variables, so every instance sends the same request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = PricingAdapter2.obj()

    override fun document() = GetPricingVendorQuery.document()

    override fun id() = "2d145afd98a4b810783a2a4941dec44a1bf18e998e473092160f4d91808e0318"

    override fun name() = "getPricingVendor"

    /**
     * Any two instances are equal because the class has no fields; hashCode returns the class hash
     * so that equal instances also hash alike.
     */
    override fun equals(other: Any?) = (other is GetPricingVendorQuery)

    override fun hashCode(): Int {
        return GetPricingVendorQuery::class.hashCode()
    }

    data class Pricing(val vendor: PricingVendor?)

    data class Data(val pricing: Pricing?) : Query.Data

    companion object GetPricingVendorCompanion {
        fun document(): String = "query getPricingVendor { pricing { vendor } }"
    }
}
