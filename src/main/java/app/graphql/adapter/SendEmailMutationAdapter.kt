/*
 * Converts the mutation result for the send_email field, using the name SendEmailMutation, which
 * this file's import gives to SendLetterEmailMutation. SuccessErrorResultAdapter reads and writes
 * the result object, wrapped by d_2.d and d_2.b the same way in both directions. A missing field
 * leaves send_email null.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SendLetterEmailMutation as SendEmailMutation

object SendEmailMutationAdapter : b_2<SendEmailMutation.Data> {

  private val RESPONSE_NAMES = listOf("send_email")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SendEmailMutation.Data {
    var send_email: SendEmailMutation.Send_email? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 ->
            send_email = d_2.b(
                d_2.d(SuccessErrorResultAdapter, false, 1, null)
            ).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return SendEmailMutation.Data(
      send_email = send_email,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SendEmailMutation.Data,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SendEmailMutation.Data,
  ) {
    writer.n1("send_email")
    d_2.b(
        d_2.d(SuccessErrorResultAdapter, false, 1, null)
    ).a(writer, customScalarAdapters, value.send_email)
  }
}
