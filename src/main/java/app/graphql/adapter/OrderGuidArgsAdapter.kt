/*
 * Writes the single order_guid variable of VoaResendEmailMutation through d_2.a, with no presence
 * check. b is not usable in any case and throws IllegalStateException on every call.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.VoaResendEmailMutation

object OrderGuidArgsAdapter: b_2<VoaResendEmailMutation> {
  override fun b(reader: f_2, customScalarAdapters: o_2): VoaResendEmailMutation =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: VoaResendEmailMutation
  ) {
    writer.n1("order_guid")
    d_2.a.a(writer, customScalarAdapters, value.order_guid)
  }
}
