/*
 * Fetches a single chat channel by its required guid. GuidInputAdapter6 writes the guid variable,
 * and ChannelAdapter reads the reply into Data and Channel. The channel's fields are read through
 * the ChatChannelFragment spread rather than listed on Channel.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.ChannelAdapter
import app.graphql.adapter.GuidInputAdapter6
import app.loan.graphql.ChatChannelFragment

data class GetChannelByGuidQuery(
    val guid: String,
) : G_2<GetChannelByGuidQuery.Data> {
    // Writes the operation variables.
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        GuidInputAdapter6.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data.
    override fun b(): b_2<Data> = d_2.d(ChannelAdapter, false)

    // The GraphQL document sent to the server.
    override fun c(): String = QueryDocument.queryText()

    override fun id(): String = "649cce68be6d13c40556ab080f70072244b445b30adcb4fc3c8d77901b48a391"

    override fun name(): String = "getChannelByGuid"

    /**
     * channel is nullable, so a guid with no match can come back as null data rather than an error
     * in this type.
     */
    data class Data(
        val channel: Channel?,
    ) : G_2.a_2

    /**
     * Channel holds only __typename and the fragment object; channel fields such as id or users
     * are reached through chatChannelFragment.
     */
    data class Channel(
        val __typename: String,
        val chatChannelFragment: ChatChannelFragment,
    )

    companion object QueryDocument {
        /**
         * The fragment definition is appended to the same string after the query, since the
         * ...ChatChannelFragment spread needs its definition in the document the server receives.
         */
        fun queryText(): String = "query getChannelByGuid(\$guid: ID!) { channel(guid: \$guid) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
    }
}
