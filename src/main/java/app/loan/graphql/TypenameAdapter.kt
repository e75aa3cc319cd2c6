/*
 * Converts ChatMessageFragment.Attachment: b reads __typename and hands the rest of the same
 * object to AttachmentAdapter, and a writes __typename followed by AttachmentAdapter's fields into
 * one writer.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object TypenameAdapter : b_2<ChatMessageFragment.Attachment> {
  private val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      ChatMessageFragment.Attachment {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)

        else -> break
      }
    }
    // The loop stops at the first key that is not __typename; reader.S() then runs before
    // AttachmentAdapter reads the nested fragment from this same reader.
    reader.S()
    val chatAttachmentFragment =
        AttachmentAdapter.fromJson(reader, customScalarAdapters)

    return ChatMessageFragment.Attachment(
      __typename = typename!!,
      chatAttachmentFragment = chatAttachmentFragment,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ChatMessageFragment.Attachment,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

    AttachmentAdapter.toJson(writer, customScalarAdapters, value.chatAttachmentFragment)
  }
}
