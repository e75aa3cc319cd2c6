package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateNexusPayTransactionMutation

/**
 * Only the write direction works, and reading always throws.
 */
public object PaymentTaskInputAdapter : b_2<CreateNexusPayTransactionMutation> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      CreateNexusPayTransactionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CreateNexusPayTransactionMutation
  ) {
    writer.n1("nexusPayTaskId")
    val adapt0 = value.nexusPayTaskId
    val adapter1 = d_2.a
    adapter1.a(writer, customScalarAdapters, adapt0)
    writer.n1("transactionType")
    val adapt2 = value.transactionType
    adapter1.a(writer, customScalarAdapters, adapt2)
    // userId is written only for a D_2.c_2. For any other value, the key is left out of the output
    // entirely.
    if (value.userId is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("userId")
      val adapt3 = value.userId
      d_2.e(d_2.i).d(writer, customScalarAdapters, adapt3)
    }
    writer.n1("paymentData")
    val adapt4 = value.paymentData
    d_2.a.a(writer, customScalarAdapters, adapt4)
  }
}
