/*
 * Converts CreateChatChannelMutation.CreateChannel, which holds a channel object and a list of
 * error strings. Reading loops until X0 returns neither 0 nor 1, filling whichever of the two
 * fields appeared. Writing always emits channel and then errors. TypenameOnlyAdapter handles the
 * channel's own fields, and the same d_2 chains wrap each field in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateChatChannelMutation

object ChannelResultAdapter2 : b_2<CreateChatChannelMutation.CreateChannel> {

  private val RESPONSE_NAMES = listOf("channel", "errors")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      CreateChatChannelMutation.CreateChannel {
    var channel: CreateChatChannelMutation.Channel? = null
    // Both fields stay null when their names never match, and CreateChannel accepts that without a
    // check.
    var errors: List<String>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> channel = d_2.b(
            d_2.c(TypenameOnlyAdapter, true)
        ).b(reader, customScalarAdapters)
        1 -> errors = d_2.b(
            d_2.a(d_2.a)
        ).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateChatChannelMutation.CreateChannel(
      channel = channel,
      errors = errors,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: CreateChatChannelMutation.CreateChannel,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: CreateChatChannelMutation.CreateChannel,
  ) {
    writer.n1("channel")
    d_2.b(
        d_2.c(TypenameOnlyAdapter, true)
    ).a(writer, customScalarAdapters, value.channel)
    writer.n1("errors")
    // The d_2 chain here must match the one in b at index 1, or written output would not be read
    // back the same way.
    d_2.b(
        d_2.a(d_2.a)
    ).a(writer, customScalarAdapters, value.errors as List<String>?)
  }
}
