/*
 * Converts a CreateChatChannelMessageMutation.ChannelMessage made of a __typename and a chat
 * message fragment. b first takes __typename, then calls reader.S() and lets MessageAdapter read
 * the fragment from the same reader. write emits __typename and then hands the fragment to
 * MessageAdapter.toJson, so the fragment's fields follow __typename in the output.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMessageMutation.ChannelMessage
import app.loan.graphql.MessageAdapter

/**
 * Reads and writes a [ChannelMessage] with its typename and chat message fragment.
 */
object TypenameWithDetailsAdapter : A3.b_2<ChannelMessage> {
    const val VERSION = 8

    private val RESPONSE_NAMES = listOf(
        "__typename",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: ChannelMessage,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): ChannelMessage {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _typename =
                    A3.d_2.a.b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // Rewind so the fragment is read from the same object.
        reader.S()
        val chatMessageFragment =
            MessageAdapter.b(reader, customScalarAdapters)
        // __typename is required. If it never arrived, !! throws NullPointerException, but only
        // after MessageAdapter has already read the fragment.
        _typename!!
        return ChannelMessage(
            __typename = _typename,
            chatMessageFragment = chatMessageFragment,
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: ChannelMessage,
    ) {
        writer.n1("__typename")
        A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
        MessageAdapter.toJson(writer, customScalarAdapters, value.chatMessageFragment)
    }
}
