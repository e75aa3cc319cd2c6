/*
 * Reads and writes one edge of ActivityFeedLoanTasksQuery, whose only field is node. The node
 * itself is delegated to TypenameWithSummaryAdapter, and a missing node key leaves node null.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeAdapter2 : Adapter<ActivityFeedLoanTasksQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTasksQuery.Edge {
        var node: ActivityFeedLoanTasksQuery.Node? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the node before TypenameWithSummaryAdapter reads it; a JSON null node gives
                // null.
                0 -> node = TypenameWithSummaryAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedLoanTasksQuery.Edge(
            node = node
        )
    }

    /**
     * The node key is written on every call, with a null value when value.node is null, because
     * toJson uses the same nullable buffered wrapper that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTasksQuery.Edge) {
        writer.name("node")
        TypenameWithSummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    private val RESPONSE_NAMES: List<String> = listOf("node")
}
