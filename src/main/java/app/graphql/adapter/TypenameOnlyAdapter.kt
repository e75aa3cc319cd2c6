/*
 * Builds CreateChatChannelMutation.Channel from one JSON object in two passes. The first pass
 * reads __typename; the reader is then rewound so ThreadAdapter can parse the same object into a
 * ChatChannelFragment. toJson mirrors this by writing __typename and then letting ThreadAdapter
 * add its fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import app.loan.graphql.ChatChannelFragment
import app.loan.graphql.ThreadAdapter
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameOnlyAdapter : Adapter<CreateChatChannelMutation.Channel> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.Channel {
        var typename: String? = null
        val chatChannelFragment0: ChatChannelFragment?
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Only __typename is collected on this pass. The loop breaks as soon as selectName
                // reports no further listed key.
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        chatChannelFragment0 = ThreadAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if the object had no __typename key. chatChannelFragment0 is whatever
        // ThreadAdapter returned on the second pass.
        return CreateChatChannelMutation.Channel(
            __typename = typename!!,
            chatChannelFragment = chatChannelFragment0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.Channel) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }
}
