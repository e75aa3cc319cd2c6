/*
 * Reads and writes a ChatMessagePagingFragment.Node: the __typename is read first, S() is called
 * on the reader, then MessageAdapter reads the chat message fragment from the same reader.
 */
package app.loan.graphql

internal object ObjectTypeFragmentAdapter : A3.b_2<ChatMessagePagingFragment.Node> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): ChatMessagePagingFragment.Node {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.S()
    val objectTypeFragment = MessageAdapter.b(reader, customScalarAdapters)
    typename!!
    return ChatMessagePagingFragment.Node(
        __typename = typename,
        chatMessageFragment = objectTypeFragment
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: ChatMessagePagingFragment.Node) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    // On write, the fragment's fields follow __typename on the same writer, with no n1 name
    // written for the fragment itself.
    MessageAdapter.a(writer, customScalarAdapters, value.chatMessageFragment)
  }
}
