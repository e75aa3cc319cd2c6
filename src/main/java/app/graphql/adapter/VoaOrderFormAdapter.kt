/*
 * Converts OrderVOAMutation.Data to and from its response form. Its single voa_order_with_form
 * field goes to SuccessResultAdapter through the same A3.d_2.d and A3.d_2.b wrapping in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.OrderVOAMutation

object VoaOrderFormAdapter : A3.b_2<OrderVOAMutation.Data> {
  private val RESPONSE_NAMES = listOf("voa_order_with_form")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): OrderVOAMutation.Data {
    var voaOrderWithForm: OrderVOAMutation.Voa_order_with_form? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> voaOrderWithForm = A3.d_2.b(A3.d_2.d(SuccessResultAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // voa_order_with_form is left null when the field never appears before the loop ends.
    return OrderVOAMutation.Data(
      voa_order_with_form = voaOrderWithForm
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: OrderVOAMutation.Data
  ) {
    writer.n1("voa_order_with_form")
    A3.d_2.b(A3.d_2.d(SuccessResultAdapter, false, 1, null)).a(writer, customScalarAdapters, value.voa_order_with_form)
  }
}
