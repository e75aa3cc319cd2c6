/*
 * Converts a quick-link card between JSON and QuickLinkCard. Both __typename and a quickLinks
 * array are required, and the array's entries are handled by QuickLinkAdapter.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QuickLinkCardAdapter: Adapter<QuickLinkCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickLinkCard {
        var typeName: String? = null
        var quickLinks: List<QuickLinkCard.QuickLink>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each entry, which QuickLinkAdapter needs because it rewinds to
                // read the same entry a second time as a fragment. Unlike content in
                // ContentSectionAdapter, the list is not wrapped in nullable(); an empty array
                // gives an empty list.
                1 -> quickLinks = QuickLinkAdapter.obj(
                    true
                ).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so a card with no quickLinks key throws IllegalStateException
        // from checkNotNull.
        return QuickLinkCard(
            checkNotNull(typeName),
            checkNotNull(quickLinks)
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuickLinkCard
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("quickLinks")
        QuickLinkAdapter.obj(
            true
        ).list().toJson(writer, customScalarAdapters, value.quickLinks)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QuickLinkCard
    ) {
        write(writer, customScalarAdapters,value)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
        "quickLinks"
    )
}
