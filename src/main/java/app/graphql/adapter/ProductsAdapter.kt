/*
 * Converts ProductSearchQuery.Pricing between JSON and Kotlin. Its one required field, products,
 * goes through ProductsJsonAdapter, wrapped by obj(), in both directions.
 */
package app.graphql.adapter

import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ProductsAdapter : Adapter<ProductSearchQuery.Pricing> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Pricing {
        var products: ProductSearchQuery.Products? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> products = ProductsJsonAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // products!! throws NullPointerException when the products key is missing. With no
        // nullable() wrapper, a JSON null in that place is not accepted either.
        return ProductSearchQuery.Pricing(
            products = products!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Pricing) {
        writer.name("products")
        ProductsJsonAdapter.obj().toJson(writer, customScalarAdapters, value.products)
    }

    private val NAMES: List<String> = listOf("products")
}
