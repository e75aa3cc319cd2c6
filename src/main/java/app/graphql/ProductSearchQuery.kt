package app.graphql

import app.graphql.adapter.ProductSearchQuery_ResponseAdapter
import app.graphql.adapter.SearchParamsInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.PricingMortechProductSearchParams
import loan.model.PricingSupremeProductSearchParams

/**
 * Searches the pricing vendor's products with the params of one vendor (Mortech or Supreme); the
 * result is the vendor's products as one JSON string.
 */
data class ProductSearchQuery(
  val mortechSearchParams: Optional<PricingMortechProductSearchParams?>,
  val supremeSearchParams: Optional<PricingSupremeProductSearchParams?>,
) : Query<ProductSearchQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  override fun id(): String =
      "95fb79b3badd8836adbdd04d10419af0677888f3fb964d8d4589716e66844caa"

  override fun name(): String = "productSearch"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    SearchParamsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ProductSearchQuery_ResponseAdapter.obj()

  override fun document(): String = document

  data class Data(
    val pricing: Pricing?,
  ) : Query.Data

  data class Pricing(
    val products: Products,
  )

  /**
   * productsJson is the JSON text of the quote; its type is the JSON scalar, so it is held as Any?.
   */
  data class Products(
    val productsJson: Any?,
  )

  companion object {
    val document: String
      get() = "query productSearch(\$mortechSearchParams: PricingMortechProductSearchParams, \$supremeSearchParams: PricingSupremeProductSearchParams) { pricing { products(mortechSearchParams: \$mortechSearchParams, supremeSearchParams: \$supremeSearchParams) { productsJson } } }"
  }
}
