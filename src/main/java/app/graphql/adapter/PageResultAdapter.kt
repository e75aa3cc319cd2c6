/*
 * Maps the app_users page of AppUsersQuery: a required pageInfo, a required filteredTotal and an
 * optional list of user nodes parsed by UserAdapter4. When reading, the names can arrive in any
 * order. toJson writes them as pageInfo, filteredTotal, nodes.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageResultAdapter : Adapter<AppUsersQuery.App_users> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.App_users {
        var _pageInfo: AppUsersQuery.PageInfo? = null
        var _filteredTotal: Int? = null
        var _nodes: List<AppUsersQuery.Node?>? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pageInfo = PageInfoAdapter10.obj().fromJson(reader, customScalarAdapters)
                1 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // Both the array and each element may be null, and the result is kept as a List of
                // nullable nodes.
                2 -> _nodes = UserAdapter4.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No filterNotNull runs here, unlike in FilteredPageAdapter, so a null entry in the JSON
        // stays a null element of nodes and code reading it must allow for that. A missing
        // pageInfo or filteredTotal makes !! throw.
        return AppUsersQuery.App_users(
        pageInfo = _pageInfo!!
        ,        filteredTotal = _filteredTotal!!
        ,        nodes = _nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.App_users) {
        writer.name("pageInfo")
        PageInfoAdapter10.obj().toJson(writer, customScalarAdapters, value.pageInfo)

        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

        writer.name("nodes")
        UserAdapter4.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "pageInfo"
        , "filteredTotal"
        , "nodes"
        
    )
}
