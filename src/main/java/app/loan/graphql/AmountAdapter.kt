/*
 * Converts a Transaction to and from a streamed response: b reads amount and adjType until X0
 * returns neither 0 nor 1, and a writes both keys back in RESPONSE_NAMES order.
 */
package app.loan.graphql

import app.loan.graphql.DrawsFragment.Transaction
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object AmountAdapter : b_2<Transaction> {
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("amount", "adjType")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      Transaction {
    var amount: kotlin.Double? = null
    var adjType: kotlin.String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> amount = d_2.j.b(reader, customScalarAdapters)

        1 -> adjType = d_2.i.b(reader, customScalarAdapters)

        else -> break
      }
    }
    // Neither field is required, so a key absent from the input leaves that property null instead
    // of failing.
    return Transaction(
      amount = amount,
      adjType = adjType,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: Transaction,
  ) {
    writer.n1("amount")
    d_2.j.a(writer, customScalarAdapters, value.amount)

    writer.n1("adjType")
    d_2.i.a(writer, customScalarAdapters, value.adjType)
  }
}
