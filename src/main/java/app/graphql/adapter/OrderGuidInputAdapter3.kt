/*
 * Writes the orderGuid variable of SendReminderEmailVOIEMutation under the key "orderGuid" through
 * d_2.a, without any presence check. Any call to b throws IllegalStateException, so this adapter
 * handles only the output of variables.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SendReminderEmailVOIEMutation

object OrderGuidInputAdapter3: b_2<SendReminderEmailVOIEMutation> {
  override fun b(reader: f_2, customScalarAdapters: o_2): SendReminderEmailVOIEMutation =
          throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: SendReminderEmailVOIEMutation
  ) {
    writer.n1("orderGuid")
    d_2.a.a(writer, customScalarAdapters, value.orderGuid)
  }
}
