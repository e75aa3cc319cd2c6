/*
 * Reads and writes ProductSearchQuery.Products, whose only field, productsJson, passes through
 * d_2.m in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ProductSearchQuery

object ProductsJsonAdapter : b_2<ProductSearchQuery.Products> {
  private val RESPONSE_NAMES: List<String> = listOf("productsJson")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      ProductSearchQuery.Products {
    // Kept as Any?, so whatever d_2.m returns is stored without conversion. It remains null when
    // the field never appears, and Products accepts null.
    var productsJson: Any? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> productsJson = d_2.m.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProductSearchQuery.Products(
        productsJson = productsJson
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ProductSearchQuery.Products,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ProductSearchQuery.Products,
  ) {
    writer.n1("productsJson")
    d_2.m.a(writer, customScalarAdapters, value.productsJson)
  }
}
