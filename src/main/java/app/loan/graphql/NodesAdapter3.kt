/*
 * Converts an appraisal histories object between JSON and AppraisalHistories, whose only key is
 * nodes. Both directions pass the nodes array to ServicerReadAdapter, so this adapter just wraps
 * that list.
 */
package app.loan.graphql

import app.loan.graphql.PaginatedLoanSnapshotFragment.AppraisalHistories

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.loan.graphql.PaginatedLoanSnapshotFragment.Node

object NodesAdapter3: Adapter<AppraisalHistories> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistories {
        var nodes: List<Node?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read from the outside in: nodes may be null, it is a JSON array, any element may
                // be null, and each non-null element is an object that ServicerReadAdapter reads
                // into a Node. If there is no nodes key, the result holds null.
                0 -> nodes = ServicerReadAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AppraisalHistories(
            nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistories) {
        writer.name("nodes")
        ServicerReadAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES: List<String> = listOf("nodes")
}
