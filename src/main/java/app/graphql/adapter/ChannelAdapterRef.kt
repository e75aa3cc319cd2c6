/*
 * Converts a channel object between JSON and GetChannelByGuidQuery.Channel, which pairs the
 * __typename string with a fragment parsed by ThreadAdapter. fromJson first scans the object for
 * __typename, rewinds, then hands the whole object to ThreadAdapter. toJson writes __typename and
 * lets ThreadAdapter write its fields into the same object, which the caller must already have
 * opened.
 */
package app.graphql.adapter

import app.graphql.GetChannelByGuidQuery
import app.loan.graphql.ThreadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelAdapterRef : Adapter<GetChannelByGuidQuery.Channel> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): GetChannelByGuidQuery.Channel {
        var typename: String? = null

        // Any result other than 0 ends the scan, so no other field is read here; ThreadAdapter
        // reads the rest after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind()

        val chatChannelFragment = ThreadAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object carried no __typename.
        return GetChannelByGuidQuery.Channel(
            typename!!,
            chatChannelFragment = chatChannelFragment
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelByGuidQuery.Channel
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ThreadAdapter.toJson(writer, customScalarAdapters, value.chatChannelFragment)
    }
}
