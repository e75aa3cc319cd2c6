/*
 * Converts the chat_setting object of SettingsQuery to and from SettingsQuery.Chat_setting. b
 * reads two Boolean fields, and a writes them back in the same order. Both fields are required, so
 * b fails if either one is absent.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery

object ChatSettingsAdapter : b_2<SettingsQuery.Chat_setting> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "mute_chat_channels",
      "allow_sending_attachments",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SettingsQuery.Chat_setting {
    var muteChatChannels: Boolean? = null
    var allowSendingAttachments: Boolean? = null
    while (true) {
      // The branch numbers follow the positions in RESPONSE_NAMES: 0 fills muteChatChannels and 1
      // fills allowSendingAttachments. Any other index ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> muteChatChannels = d_2.f.b(reader, customScalarAdapters)
        1 -> allowSendingAttachments = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException when its field never appeared, so a response missing
    // either key cannot be read.
    return SettingsQuery.Chat_setting(
        mute_chat_channels = muteChatChannels!!,
        allow_sending_attachments = allowSendingAttachments!!,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SettingsQuery.Chat_setting,
  ) {
    writer.n1("mute_chat_channels")
    d_2.f.a(writer, customScalarAdapters, value.mute_chat_channels)
    writer.n1("allow_sending_attachments")
    d_2.f.a(writer, customScalarAdapters, value.allow_sending_attachments)
  }
}
