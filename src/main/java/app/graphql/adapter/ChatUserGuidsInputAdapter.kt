/*
 * Writes the chatUserGuids variable of GetChannelByChatUserGuidsQuery through the writer. a
 * delegates to writeValue, and b rejects every read.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetChannelByChatUserGuidsQuery

object ChatUserGuidsInputAdapter : b_2<GetChannelByChatUserGuidsQuery> {
  /**
   * Throws IllegalStateException on every call without consuming any reader input.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetChannelByChatUserGuidsQuery = throw
      IllegalStateException("Input type used in output position")

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetChannelByChatUserGuidsQuery,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetChannelByChatUserGuidsQuery,
  ) {
    writer.n1("chatUserGuids")
    // Unlike the single-guid input adapters, the value goes through d_2.a(d_2.a) rather than d_2.a
    // directly, and toJson is called instead of a.
    d_2.a(d_2.a).toJson(writer, customScalarAdapters, value.chatUserGuids)
  }
}
