/*
 * Reads and writes the top-level data of the pricing form query, passing its single pricing key to
 * FormAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery

public object PricingAdapter : A3.b_2<GetPricingFormQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("pricing")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): GetPricingFormQuery.Data {
    var pricing: GetPricingFormQuery.Pricing? = null

    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> pricing = A3.d_2.b(A3.d_2.c(FormAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPricingFormQuery.Data(
    pricing = pricing
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: GetPricingFormQuery.Data
  ) {
    writer.n1("pricing")
    A3.d_2.b(A3.d_2.c(FormAdapter, false)).a(writer, customScalarAdapters, value.pricing)
  }
}
