/*
 * Reads and writes one VoA transaction with amount, date and description, all optional. b loops
 * over the three field indexes and calls customScalarAdapters.g only when the date case is hit. It
 * then builds VoaTransaction without any !!. a writes the three fields in the same order.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

object TransactionAdapter : A3.b_2<VoaFields.VoaTransaction> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      VoaFields.VoaTransaction {
    var amount: Double? = null
    var date: Date? = null
    var description: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> amount = A3.d_2.j.b(reader, customScalarAdapters)
        1 -> {
          val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
          date = A3.d_2.b(type).b(reader, customScalarAdapters)
        }
        2 -> description = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is forced, so an empty object yields a transaction whose amount, date and
    // description are all null, and no exception is thrown.
    return VoaFields.VoaTransaction(
      amount = amount,
      date = date,
      description = description
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: VoaFields.VoaTransaction
  ) {
    writer.n1("amount")
    A3.d_2.j.a(writer, customScalarAdapters, value.amount)
    writer.n1("date")
    val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
    A3.d_2.b(type).a(writer, customScalarAdapters, value.date)
    writer.n1("description")
    A3.d_2.i.a(writer, customScalarAdapters, value.description)
  }

  private val RESPONSE_NAMES = listOf<String>(
    "amount",
    "date",
    "description"
  )
}
