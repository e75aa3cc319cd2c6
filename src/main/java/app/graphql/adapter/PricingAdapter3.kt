/*
 * Converts ProductSearchQuery's Data to and from its one pricing field. The nested object is
 * handled by ProductsAdapter inside the same d_2 wrapping when reading and writing.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ProductSearchQuery.Data
import app.graphql.ProductSearchQuery.Pricing

public object ProductSearchQuery_ResponseAdapter : b_2<Data> {
  private val FIELD_NAMES: List<String> = listOf(
      "pricing"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): Data {
    var pricing: Pricing? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // If pricing never matches, it stays null in the returned Data.
        0 -> pricing = d_2.b(d_2.d(ProductsAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      pricing = pricing
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Data,
  ) {
    writer.n1("pricing")
    d_2.b(d_2.d(ProductsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.pricing)
  }
}
