/*
 * Reads GetServicerDataQuery's effective_web_link in two passes over one JSON object. The first
 * loop captures __typename, then the reader rewinds and LinkAdapter parses the full object into
 * webLinksFragment. toJson writes __typename followed by the fragment's own fields, all into the
 * same object.
 */
package app.graphql.adapter

import app.graphql.GetServicerDataQuery
import app.loan.graphql.LinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypedResultAdapter4 : Adapter<GetServicerDataQuery.Effective_web_link> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicerDataQuery.Effective_web_link {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }
        // The reader returns to the start of the object so LinkAdapter can read fields the first
        // loop already passed. This only works if the reader can replay that object.
        reader.rewind()
        val webLinksFragment = LinkAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when __typename was absent from the object.
        return GetServicerDataQuery.Effective_web_link(
        typename!!,
        webLinksFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicerDataQuery.Effective_web_link) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LinkAdapter.toJson(writer, customScalarAdapters, value.webLinksFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "__typename"
        
    )
}
