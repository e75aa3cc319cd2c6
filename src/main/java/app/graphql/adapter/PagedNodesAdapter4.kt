/*
 * Converts GetRecentContactsQuery.RecentContacts, one page of recent contacts, between JSON and
 * Kotlin. pageInfo and filteredTotal are required and are handled by PageInfoAdapter5 and
 * IntAdapter. nodes is a nullable list of nullable entries, each handled by UserProfileAdapter2.
 * fromJson gathers the three values in any key order and checks the required ones only when it
 * builds the result.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedNodesAdapter4 : Adapter<GetRecentContactsQuery.RecentContacts> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.RecentContacts {
        var pageInfo: GetRecentContactsQuery.PageInfo? = null
        var filteredTotal: Int? = null
        var nodes: List<GetRecentContactsQuery.Node?>? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> pageInfo = PageInfoAdapter5.obj().fromJson(reader, customScalarAdapters)
                1 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // The order of the wrappers matters: obj().nullable() applies to each element, and
                // the outer list().nullable() applies to the array. As a result, both [null,
                // {...}] and a null nodes value are accepted.
                2 -> nodes = UserProfileAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // pageInfo!! and filteredTotal!! throw NullPointerException if either key was absent from
        // the object.
        return GetRecentContactsQuery.RecentContacts(
            pageInfo = pageInfo!!,
            filteredTotal = filteredTotal!!,
            nodes = nodes,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecentContactsQuery.RecentContacts) {
        writer.name("pageInfo")
        PageInfoAdapter5.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
        writer.name("nodes")
        UserProfileAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")
}
