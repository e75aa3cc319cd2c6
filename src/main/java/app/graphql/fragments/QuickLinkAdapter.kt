/*
 * Reads one entry of a quick-link card. It takes __typename from the object, then rewinds and
 * parses the very same object as a QuickLinkFragment, so the entry's fields sit beside __typename
 * rather than under a nested key. Unlike ContentItemAdapter, it parses the fragment whatever the
 * typename is.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QuickLinkAdapter: Adapter<QuickLinkCard.QuickLink> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): QuickLinkCard.QuickLink {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read from the same object again
        reader.rewind()
        // This parse runs before typeName is checked, so a missing __typename still fails, but
        // only after the fragment has been read.
        val fragment = QuickLinkFragmentAdapter.fromJson(reader, customScalarAdapters)

        return QuickLinkCard.QuickLink(
            checkNotNull(typeName),
            fragment
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuickLinkCard.QuickLink
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name precedes the fragment, mirroring fromJson, where the fragment shares the object
        // with __typename.
        QuickLinkFragmentAdapter.toJson(writer, customScalarAdapters, value.quickLinkFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuickLinkCard.QuickLink
    ) {
        write(writer, customScalarAdapters,value)
    }
    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
}
