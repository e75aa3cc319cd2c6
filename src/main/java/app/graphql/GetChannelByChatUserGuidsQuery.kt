/*
 * Defines a GraphQL query that looks up the chat channel for a list of chat user guids and returns
 * it as a ChatChannelFragment. a() writes chatUserGuids as the only variable, c() and queryText()
 * return the same document, and b() supplies the adapter that fills Data.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.ChannelFieldAdapter
import app.graphql.adapter.ChatUserGuidsInputAdapter
import app.loan.graphql.ChatChannelFragment

/**
 * The query types chatUserGuids as [String!]!, so the list and each of its guids must be non-null.
 */
data class GetChannelByChatUserGuidsQuery(val chatUserGuids: List<String>) :
    G_2<GetChannelByChatUserGuidsQuery.Data> {

    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) = ChatUserGuidsInputAdapter.writeValue(
        writer,
        customScalarAdapters,
        this
    )

    // Operation document.
    override fun c(): String = document

    override fun name(): String = "getChannelByChatUserGuids"

    override fun id(): String =
        "61b498abf214489c871bc92c7af6d88dc4d2ccc9bf7bd04f46493fd9dbf1ebfb"

    // Adapter that reads the response into Data.
    override fun b(): b_2<Data> =
        ChannelFieldAdapter.d()

    /**
     * channel is nullable, so a lookup can come back without a channel.
     */
    data class Data(val channel: Channel?) : G_2.a_2
    data class Channel(
        val __typename: String,
        val chatChannelFragment: ChatChannelFragment
    )

    companion object {
        fun queryText(): String = document

        /**
         * Channel fields such as users and unread come from the ChatChannelFragment appended after
         * the query.
         */
        private const val document: String =
            "query getChannelByChatUserGuids(\$chatUserGuids: [String!]!) { channel(chatUserGuids: \$chatUserGuids) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
    }
}
