/*
 * Converts ChatChannelFragment.User to and from seven fields. b fills local holders by arm index
 * and requires name, lastName, guid and isMe; a writes the same seven keys in the same order. The
 * last key is contactTypeFormatted on both sides: the reader stores it in _contactType and the
 * writer takes value.contactTypeFormatted.
 */
package app.loan.graphql

object PersonAdapter : A3.b_2<ChatChannelFragment.User> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ChatChannelFragment.User {
    var _name: String? = null
    var _lastName: String? = null
    var _guid: String? = null
    var _profileImageUrl: String? = null
    var _isMe: Boolean? = null
    var _email: String? = null
    var _contactType: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _name = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _lastName = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> _guid = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> _profileImageUrl = A3.d_2.i.b(reader, customScalarAdapters)
        4 -> _isMe = A3.d_2.f.b(reader, customScalarAdapters)
        5 -> _email = A3.d_2.i.b(reader, customScalarAdapters)
        6 -> _contactType = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If name, lastName, guid or isMe never arrived, !! throws a NullPointerException. For
    // example, a user with only guid and email fails on name first, because arguments are
    // evaluated left to right.
    return ChatChannelFragment.User(name = _name!!, lastName = _lastName!!, guid = _guid!!, _profileImageUrl, isMe = _isMe!!, _email, _contactType)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: ChatChannelFragment.User
  ) {
    writer.n1("name")
    A3.d_2.a.a(writer, customScalarAdapters, value.name)
    writer.n1("lastName")
    A3.d_2.a.a(writer, customScalarAdapters, value.lastName)
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("profileImageUrl")
    A3.d_2.i.a(writer, customScalarAdapters, value.profileImageUrl)
    writer.n1("isMe")
    A3.d_2.f.a(writer, customScalarAdapters, value.isMe)
    writer.n1("email")
    A3.d_2.i.a(writer, customScalarAdapters, value.email)
    writer.n1("contactTypeFormatted")
    A3.d_2.i.a(writer, customScalarAdapters, value.contactTypeFormatted)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "lastName",
    "guid",
    "profileImageUrl",
    "isMe",
    "email",
    "contactTypeFormatted",
  )
}
