/*
 * Converts one page of NexusPayTaskTemplatesQuery results: a required filteredTotal count, a
 * required pageInfo object and an optional list of template nodes. fromJson fills locals as names
 * appear, then enforces the required ones. toJson writes the three fields back in RESPONSE_NAMES
 * order using the same sub-adapters.
 */
package app.graphql.adapter

import app.graphql.NexusPayTaskTemplatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FilteredPageAdapter : Adapter<NexusPayTaskTemplatesQuery.NexusPayTaskTemplates> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NexusPayTaskTemplatesQuery.NexusPayTaskTemplates {
        var _filteredTotal: Int? = null
        var _pageInfo: NexusPayTaskTemplatesQuery.PageInfo? = null
        var _nodes: List<NexusPayTaskTemplatesQuery.Node?>? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // pageInfo is read without nullable(), unlike nodes, which matches the !! check on
                // it below.
                1 -> _pageInfo = PageCursorsAdapter.obj().fromJson(reader, customScalarAdapters)
                // Each node goes through the buffered object adapter. The nullable element and
                // nullable list wrappers let both the array and its entries be null in the JSON.
                2 -> _nodes = TypenameWithFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing filteredTotal or pageInfo makes !! throw. nodes loses its null entries, so
        // three entries with one null give a list of two.
        return NexusPayTaskTemplatesQuery.NexusPayTaskTemplates(
        filteredTotal = _filteredTotal!!
        ,        pageInfo = _pageInfo!!
        ,        nodes = _nodes?.filterNotNull()
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NexusPayTaskTemplatesQuery.NexusPayTaskTemplates) {
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

        writer.name("pageInfo")
        PageCursorsAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

        writer.name("nodes")
        TypenameWithFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "filteredTotal"
        , "pageInfo"
        , "nodes"
        
    )
}
