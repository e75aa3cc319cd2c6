/*
 * Reads and writes a ChatMessageFragment of seven fields. The reader loop fills locals in any key
 * order and builds the fragment after the loop, and the writer sends the fields in RESPONSE_NAMES
 * order. createdAt uses the Date adapter that customScalarAdapters holds under
 * DateTimeScalars.type. The sender goes through NameAdapter and each attachment through
 * TypenameAdapter.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import java.util.Date
import loan.model.DateTimeScalars

public object MessageAdapter : b_2<ChatMessageFragment> {
  override fun b(reader: f_2, customScalarAdapters: o_2): ChatMessageFragment {
    var guid: String? = null
    var message: String? = null
    var createdAt: Date? = null
    var fromMe: Boolean? = null
    var user: ChatMessageFragment.User? = null
    var attachments: List<ChatMessageFragment.Attachment>? = null
    var isSystemMessage: Boolean? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other result ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        1 -> message = d_2.a.b(reader, customScalarAdapters)
        2 -> createdAt = d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        3 -> fromMe = d_2.f.b(reader, customScalarAdapters)
        // Unlike the other nested fields in these adapters, user is not wrapped in d_2.b, and the
        // constructor call later forces it with !!.
        4 -> user = d_2.c(NameAdapter, false).b(reader, customScalarAdapters)
        // attachments adds a d_2.a layer around the element adapter and passes true rather than
        // false. The writer repeats this exact chain.
        5 -> attachments = d_2.b(d_2.a(d_2.c(TypenameAdapter, true))).b(reader,
            customScalarAdapters)
        6 -> isSystemMessage = d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid, message, fromMe, user and isSystemMessage are forced with !!, so a missing one throws
    // NullPointerException. createdAt and attachments stay null when absent.
    return ChatMessageFragment(
      guid = guid!!,
      message = message!!,
      createdAt = createdAt,
      fromMe = fromMe!!,
      user = user!!,
      attachments = attachments,
      isSystemMessage = isSystemMessage!!
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: ChatMessageFragment) {
    writer.n1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("message")
    d_2.a.a(writer, customScalarAdapters, value.message)
    writer.n1("createdAt")
    d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.createdAt)
    writer.n1("fromMe")
    d_2.f.a(writer, customScalarAdapters, value.fromMe)
    writer.n1("user")
    d_2.c(NameAdapter, false).a(writer, customScalarAdapters, value.user)
    writer.n1("attachments")
    d_2.b(d_2.a(d_2.c(TypenameAdapter, true))).a(writer, customScalarAdapters, value.attachments)
    writer.n1("isSystemMessage")
    d_2.f.a(writer, customScalarAdapters, value.isSystemMessage)
  }

  private val RESPONSE_NAMES: List<String> = listOf("guid", "message", "createdAt", "fromMe", "user",
      "attachments", "isSystemMessage")
}
