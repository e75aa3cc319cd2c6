/*
 * Converts a ChatChannelFragment to and from its eight response fields. b reads fields in any
 * order into nullable locals, passes updatedAt to the Date chain built from DateTimeScalars.type
 * and users to a list chain around PersonAdapter, then constructs the fragment. a emits the fields
 * in RESPONSE_NAMES order through the same chains.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "RemoveRedundantQualifierName")
object ThreadAdapter : A3.b_2<ChatChannelFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      ChatChannelFragment {
    var id: String? = null
    var guid: String? = null
    var displayName: String? = null
    var unread: Boolean? = null
    var previewText: String? = null
    var updatedAt: Date? = null
    var userGuidsString: String? = null
    var users: List<ChatChannelFragment.User>? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other value ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> displayName = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> unread = A3.d_2.f.b(reader, customScalarAdapters)
        4 -> previewText = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> updatedAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        6 -> userGuidsString = A3.d_2.i.b(reader, customScalarAdapters)
        // This chain wraps the list once with A3.d_2.b rather than also wrapping each element,
        // which matches the List<ChatChannelFragment.User> type. No null filtering is applied
        // before construction.
        7 -> users = A3.d_2.b(A3.d_2.a(A3.d_2.d(PersonAdapter, false))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // id, guid and unread use !!, so a missing or null value for any of them throws
    // NullPointerException. The other five fields pass through as null.
    return ChatChannelFragment(
        id = id!!,
        guid = guid!!,
        displayName = displayName,
        unread = unread!!,
        previewText = previewText,
        updatedAt = updatedAt,
        userGuidsString = userGuidsString,
        users = users
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: ChatChannelFragment
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("displayName")
    A3.d_2.i.a(writer, customScalarAdapters, value.displayName)
    writer.n1("unread")
    A3.d_2.f.a(writer, customScalarAdapters, value.unread)
    writer.n1("previewText")
    A3.d_2.i.a(writer, customScalarAdapters, value.previewText)
    writer.n1("updatedAt")
    A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer,
        customScalarAdapters, value.updatedAt)
    writer.n1("userGuidsString")
    A3.d_2.i.a(writer, customScalarAdapters, value.userGuidsString)
    writer.n1("users")
    A3.d_2.b(A3.d_2.a(A3.d_2.d(PersonAdapter, false))).a(writer, customScalarAdapters,
        value.users)
  }

  /**
   * The index order must match b's when branches 0 to 7. userGuidsString and users are separate
   * fields, and b never derives one from the other.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "guid",
      "displayName",
      "unread",
      "previewText",
      "updatedAt",
      "userGuidsString",
      "users"
  )
}
