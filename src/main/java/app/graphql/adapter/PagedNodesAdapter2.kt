/*
 * Parses and writes the paged servicer_profiles result of ServicerProfilesQuery. The result holds
 * a required pageInfo object handled by PageInfoAdapter3, a required filteredTotal count, and an
 * optional list of profile nodes handled by ProfileAdapter. Reading collects each field into a
 * local variable by key, then checks the required ones when building the result.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedNodesAdapter2 : Adapter<ServicerProfilesQuery.Servicer_profiles> {

    /**
     * The order of this list fixes the indices 0, 1 and 2 used by the when in fromJson.
     */
    val RESPONSE_NAMES = listOf("pageInfo", "filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.Servicer_profiles {
        // The local variables start null so that fromJson can tell afterwards which keys never
        // appeared.
        var _pageInfo: ServicerProfilesQuery.PageInfo? = null
        var _filteredTotal: Int? = null
        var _nodes: kotlin.collections.List<ServicerProfilesQuery.Node?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pageInfo = PageInfoAdapter3.obj().fromJson(reader, customScalarAdapters)
                1 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each entry may be null, so [null, {...}] yields a two-item
                // list whose first item is null.
                2 -> _nodes = ProfileAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The !! on pageInfo and filteredTotal throws NullPointerException when either key was
        // missing from the response.
        return ServicerProfilesQuery.Servicer_profiles(
                pageInfo = _pageInfo!!,
                filteredTotal = _filteredTotal!!,
                nodes = _nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.Servicer_profiles) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes the three pairs in list order. nodes may be written as null, while pageInfo and
     * filteredTotal are non-null.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.Servicer_profiles) {
        writer.name("pageInfo")
        PageInfoAdapter3.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
        writer.name("nodes")
        ProfileAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
