/*
 * Maps the contacts connection of ExternalContactQuery to and from JSON. It has a required count,
 * a required pageInfo object decoded by PageInfoAdapter11, and an optional list of edges decoded
 * by NodeAdapter4. fromJson collects the keys in whatever order they arrive, then builds
 * ExternalContactQuery.Contacts once the reader reports no further listed key. toJson writes the
 * same three keys in fixed order.
 */
package app.graphql.adapter

import app.graphql.ExternalContactQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConnectionAdapter2 : Adapter<ExternalContactQuery.Contacts> {
    private val RESPONSE_KEYS = listOf("filteredTotal", "pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactQuery.Contacts {
        // filteredTotal and pageInfo are required. If either key never appears, the !! in the
        // final branch throws NullPointerException.
        var filteredTotal: Int? = null
        var pageInfo: ExternalContactQuery.PageInfo? = null
        var edges: List<ExternalContactQuery.Edge?>? = null
        while (true) {
            // selectName gives the key's position in RESPONSE_KEYS, so "pageInfo" yields 1. Any
            // result outside 0 to 2 ends the loop and builds the result.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> filteredTotal = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> pageInfo = Adapters.obj(PageInfoAdapter11, false).fromJson(reader, customScalarAdapters)
                // Both the list and each element may be null. For example, "edges": [null, {...}]
                // yields a two-item list whose first item is null.
                2 -> edges = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NodeAdapter4)))).fromJson(reader, customScalarAdapters)
                else -> return ExternalContactQuery.Contacts(
                    filteredTotal = filteredTotal!!,
                    pageInfo = pageInfo!!,
                    edges = edges
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactQuery.Contacts) {
        writer.name("filteredTotal")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
        writer.name("pageInfo")
        Adapters.obj(PageInfoAdapter11, false).toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("edges")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NodeAdapter4)))).toJson(writer, customScalarAdapters, value.edges)
    }
}
