/*
 * Writes the variables of CreateNexusPayTransactionMutation in a fixed order: nexusPayTaskId,
 * transactionType, an optional userId, then paymentData. Reading is refused.
 */
package app.graphql.adapter

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateNexusPayTransactionMutation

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
    d_2.a.a(writer, customScalarAdapters, value.nexusPayTaskId)
    writer.n1("transactionType")
    d_2.a.a(writer, customScalarAdapters, value.transactionType)
    // userId is emitted only when it is Optional.Present; otherwise its key is left out entirely,
    // while the other three keys are written every time.
    if (value.userId is com.apollographql.apollo3.api.Optional.Present) {
      writer.n1("userId")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.userId)
    }
    writer.n1("paymentData")
    d_2.a.a(writer, customScalarAdapters, value.paymentData)
  }
}
