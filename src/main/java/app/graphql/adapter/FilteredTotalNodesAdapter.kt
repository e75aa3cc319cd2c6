/*
 * Converts the prospects search result between JSON and its model, which holds a required integer
 * count and an optional list of prospect nodes. fromJson matches keys by their index in
 * RESPONSE_NAMES, hands the nodes to UserAdapter5 and then builds the model. toJson writes both
 * keys back in the same order.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Data adapter for [ShareFlowSearchProspectsQuery.Prospects]
 */
object FilteredTotalNodesAdapter: Adapter<ShareFlowSearchProspectsQuery.Prospects> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery.Prospects {
        var filteredTotal: Int? = null
        var nodes: List<ShareFlowSearchProspectsQuery.ProspectNode?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each element may be JSON null, and UserAdapter5 reads each
                // non-null element as an object.
                1 -> nodes = app.graphql.adapter.UserAdapter5.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // filteredTotal!! makes the count required. nodes?.filterNotNull() removes null entries,
        // so [a, null, b] becomes [a, b], while a null list stays null.
        return ShareFlowSearchProspectsQuery.Prospects(
            filteredTotal = filteredTotal!!,
            nodes = nodes?.filterNotNull()
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShareFlowSearchProspectsQuery.Prospects
    ) {
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
        writer.name("nodes")
        app.graphql.adapter.UserAdapter5.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    /**
     * Index 0 and index 1 here match the branches in fromJson, so reordering this list would
     * change which adapter reads which field.
     */
    private val RESPONSE_NAMES = listOf("filteredTotal", "nodes")
}
